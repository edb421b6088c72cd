/*
 * Holds one daily bonus definition: an id, a title and content text, a condition given by type and
 * threshold value, and a bonus given by type and amount. The class has only getters, so each value
 * stays at its default unless set from outside.
 */
package com.jalnotor.basketball.android.next.models;

public class DailyBonus {

    /**
     * Values for bonusType, which defaults to BONUS_TYPE_MONEY.
     */
    public static final int BONUS_TYPE_POPULARITY = 0;
    public static final int BONUS_TYPE_MONEY = 1;
    public static final int BONUS_TYPE_MORALE = 2;
    public static final int BONUS_TYPE_ENERGY = 3;

    /**
     * Values for conditionType; CONDITION_NONE is the default.
     */
    public static final int CONDITION_NONE = 0;
    public static final int CONDITION_POPULARITY = 1;
    public static final int CONDITION_PLAYER_POPULARITY = 2;

    private int id = 0;
    private String title = "";
    private String content = "";
    private int conditionType = CONDITION_NONE;
    private double conditionValue = 0.0;
    private int bonusType = BONUS_TYPE_MONEY;
    private double bonusValue = 0.0;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getConditionType() {
        return conditionType;
    }

    public double getConditionValue() {
        return conditionValue;
    }

    public int getBonusType() {
        return bonusType;
    }

    public double getBonusValue() {
        return bonusValue;
    }
}
