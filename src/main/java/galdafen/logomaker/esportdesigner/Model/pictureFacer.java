/*
 * Plain holder with setters for both fields but a getter only for the path. Nothing checks the
 * values, and either field stays null until it is set.
 */
package galdafen.logomaker.esportdesigner.Model;

/**
 * One saved creation: its display name and its file path.
 */
public class pictureFacer {

    private String picturName;
    private String picturePath;

    public void setPicturName(String picturName) {
        this.picturName = picturName;
    }

    public String getPicturePath() {
        return picturePath;
    }

    public void setPicturePath(String picturePath) {
        this.picturePath = picturePath;
    }
}
