// Stand-in for the colour picker library (written for this app): told of the colour where the touch ends.
package com.flask.colorpicker;

public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
