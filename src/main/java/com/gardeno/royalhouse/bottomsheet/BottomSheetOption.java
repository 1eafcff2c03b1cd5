package com.gardeno.royalhouse.bottomsheet;

/**
 * One row of a bottom sheet picker: a title and whether it is the selected one.
 */
public class BottomSheetOption {

    private String title;
    private boolean selected;

    public BottomSheetOption(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
