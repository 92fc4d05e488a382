/*
 * Shows a coin's trading screen with BUY and SELL tabs in a ViewPager. It copies the launching
 * Intent's "Name", "ConversionName" and "price" extras into public static fields, so other classes
 * can read them without the Intent. Those fields are overwritten each time this screen is created.
 */
package com.solsalio.trovexlab.Activity;

import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.solsalio.trovexlab.Fragment.BuyFragment;
import com.solsalio.trovexlab.Fragment.SellFragment;
import com.solsalio.trovexlab.R;
import com.solsalio.trovexlab.ViewPager.PageAdapterBuySell;
import com.google.android.material.tabs.TabLayout;

public class BitCoinBuyAndSEll extends AppCompatActivity {
    TabLayout tab_layout;
    ViewPager viewPager;
    ImageView back;
    TextView coinName;
    public static String coiName1,quantityINRName,totalINRName,withoutCommaPrice;// coiName1 and quantityINRName hold the name of the coin being traded

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bit_coin_buy);
        viewPager = findViewById(R.id.viewPager);
        tab_layout = findViewById(R.id.tab_layout);
        back = findViewById(R.id.back);
        coinName = findViewById(R.id.coinName);
        // Linked before the adapter exists. setupWithViewPager watches for adapter changes, so the
        // tabs fill in once setAdapter runs below.
        tab_layout.setupWithViewPager(viewPager);
        back.setOnClickListener(view -> {
            onBackPressed();
        });
        coinName.setText(getIntent().getStringExtra("Name"));
        coiName1=getIntent().getStringExtra("Name");
        quantityINRName=getIntent().getStringExtra("Name");
        totalINRName=getIntent().getStringExtra("ConversionName");
        withoutCommaPrice=getIntent().getStringExtra("price");
        Log.e("price",withoutCommaPrice);
        PageAdapterBuySell pageAdapterBuySell=new PageAdapterBuySell(getSupportFragmentManager(),1);
        // The order of the addFragment calls sets the tab order: BUY first, SELL second. Each
        // label becomes that tab's title.
        pageAdapterBuySell.addFragment(new BuyFragment(),"BUY");
        pageAdapterBuySell.addFragment(new SellFragment(),"SELL");

        viewPager.setAdapter(pageAdapterBuySell);

    }
}
