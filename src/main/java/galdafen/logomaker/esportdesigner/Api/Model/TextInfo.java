/*
 * Maps one text entry of a design: text, font, position, size, rotation, color, order and stroke,
 * all as JSON strings. The fields without annotations hold a font path and Double values that are
 * set in code.
 */
package galdafen.logomaker.esportdesigner.Api.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TextInfo implements Serializable {

    @Expose
    @SerializedName("text_id")
    public String text_id;
    @Expose
    @SerializedName("txt_x_pos")
    public String txt_x_pos;
    @Expose
    @SerializedName("txt_y_pos")
    public String txt_y_pos;
    @Expose
    @SerializedName("text")
    public String text;
    @Expose
    @SerializedName("font_family")
    public String font_family;
    public String fontpath;
    @Expose
    @SerializedName("txt_width")
    public String txt_width;
    @Expose
    @SerializedName("txt_height")
    public String txt_height;
    @Expose
    @SerializedName("txt_rotation")
    public String txt_rotation;
    @Expose
    @SerializedName("txt_color")
    public String txt_color;
    @Expose
    @SerializedName("txt_order")
    public String txt_order;
    @Expose
    @SerializedName("txt_size")
    public String txt_size;
    @Expose
    @SerializedName("stroke_width")
    public String stroke_width;
    @Expose
    @SerializedName("stroke_color")
    public String stroke_color;
    /**
     * These boxed Doubles start null, so unboxing one before it is assigned throws
     * NullPointerException.
     */
    public Double textScaleX;
    public Double textScaleY;
    public Double fontSize;
    public Double strokeWidth;
    public Double titleAngle;
    public Double letterSpacing;

}
