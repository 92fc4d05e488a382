package com.solsalio.trovexlab.Model;

/**
 * One learning entry, built from the values in the order LearningPage gives them; the list shows
 * its title, description, author, views and comments.
 */
public class BlogModel {
    int views, comments;
    String title, description, author;

    /**
     * Takes every value in the order LearningPage supplies them but keeps only five. views is
     * second and comments tenth, both ints, so swapping them would still compile.
     */
    public BlogModel(int id, int views, String title, String description, String author, String status, String image, String createdAt, String updatedAt, int comments, int likes, String category, String slug) {
        this.views = views;
        this.title = title;
        this.description = description;
        this.author = author;
        this.comments = comments;
    }

    public int getViews() {
        return views;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getAuthor() {
        return author;
    }

    public int getComments() {
        return comments;
    }
}
