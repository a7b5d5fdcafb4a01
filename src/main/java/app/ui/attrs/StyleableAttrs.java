/*
 * Holds five fixed arrays of attribute ids as public static fields for styleable lookups. The
 * class is abstract and has no other members. The arrays attrIdsFirst and attrIdsFifth begin with
 * the same id.
 */
package app.ui.attrs;

/**
 * Attribute id arrays for styleable lookups.
 */
public abstract class StyleableAttrs {
    public static final int[] attrIdsFirst = {16843173, 16843551, 16844359, 2130903089, 2130903692};

    public static final int[] attrIdsSecond = {2130903585, 2130903586, 2130903587, 2130903588, 2130903589,
            2130903590, 2130903591};

    public static final int[] attrIdsThird = {16844082, 16844083, 16844095, 16844143, 16844144, 2130903583,
            2130903592, 2130903593, 2130903594, 2130904324};

    public static final int[] attrIdsFourth = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172,
            16843265, 16843275, 16844048, 16844049, 16844050, 16844051};

    public static final int[] attrIdsFifth = {16843173, 16844052};
}
