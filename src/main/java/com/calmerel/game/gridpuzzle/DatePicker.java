/*
 * A picker panel that lays out vertical ribbons side by side: hour and minute columns, or year,
 * month and day columns, depending on the mode passed to the constructor. construct sizes the
 * columns from the panel width and a padding of 5, and sets each item to half the panel height. In
 * hour-minute mode, the ribbons are filled with zero-padded DateBox labels from 00 to 23 and 00 to
 * 59, with picking disabled. getSelectedData turns the focused positions into a DatePickerData.
 */
package com.calmerel.game.gridpuzzle;

import com.calmerel.pgf2d.elements.character2D.Character2D;
import com.calmerel.pgf2d.elements.ui.TextWrapped;

import alroTo.ribbon.Ribbon;

public class DatePicker extends Character2D {

    public enum DatePickerMode{
        YEAR_MONTH_DATE,
        HOUR_MINUTE
    }

    /**
     * Height of one ribbon item, set to half the panel height in construct.
     */
    float boxHeight;

    float padding = 5;

    private Ribbon hourRibbon;
    private Ribbon minuteRibbon;

    float ribbonWidth;

    DatePickerMode pickerMode;

    public DatePicker(DatePickerMode mode, float x, float y, float w, float h, int z){
        super(x, y, w, h, z, "data/gridpuzzle/black_bg.png");
        imagePath = null;
        pickerMode = mode;
        construct();
    }

    private void construct(){
        boxHeight = getH()/2;
        if(pickerMode == DatePickerMode.HOUR_MINUTE){
            // One padding gap between two columns; e.g. width 205 gives 100 per ribbon.
            ribbonWidth = (getW() - padding) / 2;
            constructHourMinuteRibbons();

        } else if(pickerMode == DatePickerMode.YEAR_MONTH_DATE){
            // Two padding gaps between three columns; e.g. width 310 gives 100 per ribbon.
            ribbonWidth = (getW() - padding*2) / 3;
            constructYearMonthDate();
        }
    }

    private void constructYearMonthDate(){
        // Each ribbon starts one column width plus one padding to the right of the previous one;
        // no items are pushed into these ribbons.
        Ribbon yearRibbon = new Ribbon(Ribbon.RibbonMode.VERTICAL, 5, getX(), getY(), ribbonWidth, getH(), getZ() + 1);
        Ribbon monthRibbon = new Ribbon(Ribbon.RibbonMode.VERTICAL, 5, getX() + ribbonWidth + padding, getY(), ribbonWidth, getH(), getZ() + 1);
        Ribbon dayRibbon = new Ribbon(Ribbon.RibbonMode.VERTICAL, 5, getX() + ribbonWidth*2 + padding*2, getY(), ribbonWidth, getH(), getZ() + 1);

        yearRibbon.flingMinVelocity = 1000;
        monthRibbon.flingMinVelocity = 1000;
        dayRibbon.flingMinVelocity = 1000;

        addElement(yearRibbon);
        addElement(monthRibbon);
        addElement(dayRibbon);

    }

    private void constructHourMinuteRibbons(){
        // The ribbon is moved 30 along y and shortened by 30, leaving a strip for the label placed
        // at y + 20.
        hourRibbon = new Ribbon(Ribbon.RibbonMode.VERTICAL, -1, getX(), getY() + 30, ribbonWidth, getH() - 30, getZ() + 1);
        addElement(hourRibbon);
        // Size limits are set to between ribbonWidth - 30 and ribbonWidth wide, and between 70%
        // and 100% of boxHeight high.
        hourRibbon.maxWidth = ribbonWidth;
        hourRibbon.minWidth = ribbonWidth - 30;
        hourRibbon.maxHeight = boxHeight ;
        hourRibbon.minHeight = boxHeight *0.7f;

        TextWrapped t = new TextWrapped(getX(), getY() + 20, 20, 20, getZ() + 1, "hourText", ConstantAsset.BUTTON_FONT_PATH, "Hour", true, ribbonWidth, false);
        addElement(t);

        minuteRibbon = new Ribbon(Ribbon.RibbonMode.VERTICAL, -1, getX() + ribbonWidth + padding, getY() + 30, ribbonWidth, getH() - 30, getZ() + 1);
        addElement(minuteRibbon);
        minuteRibbon.maxWidth = ribbonWidth;
        minuteRibbon.minWidth = ribbonWidth - 30;
        minuteRibbon.maxHeight = boxHeight ;
        minuteRibbon.minHeight = boxHeight *0.7f;

        TextWrapped t1 = new TextWrapped(getX() + ribbonWidth + padding, getY() + 20, 20, 20, getZ() + 1, "minuteText", ConstantAsset.BUTTON_FONT_PATH, "Minute", true, ribbonWidth, false);
        addElement(t1);

        // Values below 10 get a leading zero, e.g. 7 becomes "07". Items are pushed in ascending
        // order, so an item's index equals its value.
        for(int i = 0; i < 24; i++){
            String hour;
            if(i < 10) {
                hour = "0" + i;
            } else{
                hour = i + "";
            }
            DateBox box = new DateBox(hour, 0, 0, ribbonWidth, boxHeight, getZ() + 2, false);
            hourRibbon.push(box);
        }

        for(int i = 0; i < 60; i++){
            String minute;
            if(i < 10) {
                minute = "0" + i;
            } else{
                minute = i + "";
            }
            DateBox box = new DateBox(minute, 0, 0, ribbonWidth, boxHeight, getZ() + 2, false);
            minuteRibbon.push(box);
        }
    }


    /**
     * Inner class holding the picked values; the fields that the chosen constructor does not set
     * stay 0.
     */
    public class DatePickerData{

        public DatePickerData(int hour, int minute){
            this.hour = hour;
            this.minute = minute;
        }

        public DatePickerData(int year, int month, int day){
            this.year = year;
            this.month = month;
            this.day = day;
        }

        int hour;
        int minute;
        int year;
        int month;
        int day;

    }

    /**
     * In hour-minute mode the focused indices are the hour and minute themselves, because items
     * were pushed from 0 upward. Any other mode leaves the result null.
     */
    public DatePickerData getSelectedData(){
        DatePickerData data = null;
        if(pickerMode == DatePickerMode.HOUR_MINUTE){
            data = new DatePickerData(hourRibbon.getFocusedItemIndex(), minuteRibbon.getFocusedItemIndex());
        } else if (pickerMode == DatePickerMode.YEAR_MONTH_DATE){

        }
        return data;
    }





}
