// Stand-in for ImagePicker's CropImageView: only the crop frame shape setting the app passes (cropping is not done).
package com.lzy.imagepicker.view;

public class CropImageView {
    public enum Style {
        RECTANGLE, CIRCLE
    }
}
