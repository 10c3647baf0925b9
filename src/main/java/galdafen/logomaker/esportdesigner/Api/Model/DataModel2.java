/*
 * Holds one design's JSON layout: canvas size and colors as strings, lists of text and sticker
 * entries, and two Double fields that are set in code.
 */
package galdafen.logomaker.esportdesigner.Api.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class DataModel2 implements Serializable {

    @Expose
    @SerializedName("width")
    public String width;
    @Expose
    @SerializedName("height")
    public String height;
    @Expose
    @SerializedName("background_color")
    public String background_color;
    @Expose
    @SerializedName("outline_color")
    public String outline_color;
    @Expose
    @SerializedName("post_thumb")
    public String post_thumb;
    /**
     * Stays null, not empty, when text_info is missing, so callers must check before iterating;
     * stickerInfo behaves the same way.
     */
    @Expose
    @SerializedName("text_info")
    public ArrayList<TextInfo> textInfo = null;
    @Expose
    @SerializedName("sticker_info")
    public ArrayList<StickerInfo> stickerInfo = null;

    public Double previewWidth;
    public Double outlineWidth;

}
