/*
 * Serializable record of one wallpaper's string fields, filled by Gson from the keys w_id, size,
 * down, category, w_url, dim and t_url. Identity rests on w_id alone: equals compares it and
 * hashCode parses it as an int. FavoriteStore removal and Java collections therefore treat two
 * objects with the same id as one.
 */
package com.evleno.naturify;

import java.io.Serializable;
import java.util.Objects;

class WallpaperDataObject implements Serializable{

    /**
     * Each SerializedName pins the JSON key, so renaming a field does not change the stored or
     * parsed format.
     */
    @com.google.gson.annotations.SerializedName("w_id")
     private String w_id;

     @com.google.gson.annotations.SerializedName("size")
     private String size;

     @com.google.gson.annotations.SerializedName("down")
     private String down;


    @com.google.gson.annotations.SerializedName("category")
    private String category;

    @com.google.gson.annotations.SerializedName("w_url")
    private String w_url;

    @com.google.gson.annotations.SerializedName("dim")
    private String dim;

    @com.google.gson.annotations.SerializedName("t_url")
    private  String t_url;

    public void setW_id(String w_id){
        this.w_id = w_id;
    }
    public void setSize(String size){
        this.size = size;
    }
    /**
     * The setter name differs from the field and its JSON key "down".
     */
    public void setDowloads(String down){
        this.down = down;
    }
    public void setCategory(String category){
        this.category = category;
    }
    public void setWallapperUrl(String w_url){
        this.w_url = w_url;
    }
    public void setDimension(String dim){
        this.dim = dim;
    }

    public  void setT_url(String t_url){
        this.t_url = t_url;
    }


    public String getW_id(){
        return this.w_id;
    }

    public String getSize(){
        return this.size;
    }

    public String getDowloads(){
        return this.down;
    }

    public String getCategory(){
        return this.category;
    }

    public String getWallpaperUrl(){
        return this.w_url;
    }

    public String getDimension(){
        return this.dim;
    }

    public  String getT_url(){
        return this.t_url;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Requires the exact class, so a subclass instance is never equal to this type.
        if (getClass() != obj.getClass())
            return false;
        WallpaperDataObject other = (WallpaperDataObject) obj;
        // Only w_id is compared; two objects whose ids are both null are equal.
        return Objects.equals(w_id, other.w_id);
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // With result fixed at 1, this is 31 plus the numeric id; for example, id "120" gives 151.
        // w_id must parse as an int, or this throws NumberFormatException, including when it is
        // null.
        return prime * result + Integer.parseInt(w_id);
    }



}
