// Stand-in for the flask colour picker: told the colour under the finger.
package com.flask.colorpicker;

public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
