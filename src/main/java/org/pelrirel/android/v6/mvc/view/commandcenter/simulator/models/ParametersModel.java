/*
 * Serializable parameter entry holding a name, id, bounds, a value and an optional selected value.
 * Its getters fall back in two places: a fortress-specific minimum or maximum replaces the plain
 * one unless it is -1, and a selected value replaces value unless it is -1. Instances sort by
 * orderValue and are equal when their ids match.
 */
package org.pelrirel.android.v6.mvc.view.commandcenter.simulator.models;

import java.io.Serializable;

public class ParametersModel implements Comparable, Serializable {
    private String name;
    private String id;
    private int value = 0;
    private int minValue = 0;
    private int maxValue;
    /**
     * -1 means there is no fortress override. For example, maxValue 10 with maxValueByFortress -1
     * makes getMaxValue return 10, and maxValueByFortress 15 makes it return 15.
     */
    private int minValueByFortress = -1;
    private int maxValueByFortress = -1;
    private int orderValue;
    /**
     * -1 means nothing is selected, so getValueOrSelected falls back to value.
     */
    private int selectedValue = -1;
    public void setSelectedValue(int selectedValue) {
        this.selectedValue = selectedValue;
    }
    public void setValue(int value) {
        this.value = value;
    }

    private boolean isRightOnly;

    public boolean isLeftOnly() {
        return isLeftOnly;
    }

    private boolean isLeftOnly;

    @Override
    public int compareTo(Object o) {
        // Sorts ascending by orderValue. Orders 2 and 5 give 2 - 5 = -3, so the entry with order 2
        // comes first.
        return this.orderValue - ((ParametersModel)o).orderValue;
    }

    public String getId() {
        return id;
    }

    public int getMaxValue() {
        return maxValueByFortress == -1 ? maxValue : maxValueByFortress;
    }

    @Override
    public boolean equals(Object o) {
        return this.id.equals(((ParametersModel) o).id);
    }

    @Override
    public int hashCode() {
        // Hashes the same field that equals compares, so equal ids get equal hashes. A null id
        // hashes to 0.
        return id == null ? 0 : id.hashCode();
    }

    public int getMinValue() {
        return minValueByFortress == -1 ? minValue : minValueByFortress;
    }

    public int getSelectedValue() {
        return selectedValue;
    }

    public String getName() {
        return name;
    }

    public int getValueOrSelected() {
        return selectedValue != -1 ? selectedValue : value;
    }

    public boolean isRightOnly() {
        return isRightOnly;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLeftOnly(boolean leftOnly) {
        isLeftOnly = leftOnly;
    }

    public void setRightOnly(boolean rightOnly) {
        isRightOnly = rightOnly;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    public void setMaxValueByFortress(int maxValueByFortress) {
        this.maxValueByFortress = maxValueByFortress;
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
    }

    public void setMinValueByFortress(int minValueByFortress) {
        this.minValueByFortress = minValueByFortress;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderValue(int orderValue) {
        this.orderValue = orderValue;
    }
}
