package com.wellatra.seltelor.view.UIComponent.Graphics.CircleSector;

/**
 * Holds one ring segment's weight and its color string, which GraphicCircleSector sizes
 * proportionally and parses with Color.parseColor.
 */
public class CircleSector {
    private float value;
    private String color;

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
