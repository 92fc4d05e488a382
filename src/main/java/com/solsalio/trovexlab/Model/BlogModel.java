package com.solsalio.trovexlab.Model;

/**
 * One learning entry: counts, texts and the image path, in the order LearningPage gives them.
 */
public class BlogModel {
    int id, views;
    String title, description, author, status, image, createdAt, updatedAt;
    int comments, likes;
    String category, slug;

    public BlogModel(int id, int views, String title, String description, String author, String status, String image, String createdAt, String updatedAt, int comments, int likes, String category, String slug) {
        this.id = id;
        this.views = views;
        this.title = title;
        this.description = description;
        this.author = author;
        this.status = status;
        this.image = image;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.comments = comments;
        this.likes = likes;
        this.category = category;
        this.slug = slug;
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
