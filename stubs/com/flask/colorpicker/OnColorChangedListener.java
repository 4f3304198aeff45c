// Stand-in for the colour picker library (written for this app): told of each colour the touch passes.
package com.flask.colorpicker;

public interface OnColorChangedListener {
    void onColorChanged(int selectedColor);
}
