/*
 * Maps one sticker entry of a design: image name, position, size, rotation and order, all kept as
 * strings that callers must parse.
 */
package galdafen.logomaker.esportdesigner.Api.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StickerInfo implements Serializable {

    @Expose
    @SerializedName("logo_id")
    public String logo_id;
    @Expose
    @SerializedName("st_image")
    public String st_image;
    @Expose
    @SerializedName("st_x_pos")
    public String st_x_pos;
    @Expose
    @SerializedName("st_y_pos")
    public String st_y_pos;
    @Expose
    @SerializedName("st_width")
    public String st_width;
    @Expose
    @SerializedName("st_height")
    public String st_height;
    @Expose
    @SerializedName("st_rotation")
    public String st_rotation;
    @Expose
    @SerializedName("st_order")
    public String st_order;


    public Boolean isSwap;

}
