/*
 * Holds fixed tables of integer attribute ids, grouped into int arrays such as textAttrs and
 * switchCompatAttrs, together with int constants that each name one position inside one of those
 * arrays. A caller reads an id as array[constant]. For example, textAttrs[textAttrsIndex37] is
 * 2130903742. Each constant's value equals the number at the end of its name. Constants for
 * different arrays are interleaved rather than grouped, so look them up by name. Nothing is
 * computed at run time, so a constant stays paired with the right id only while the entries of its
 * array keep their positions.
 */
package app.lib.platform.res;

public final class AttrIds {

    // Positions of single attributes inside the attribute arrays declared below.
    public static final int styleAttrsIndex0 = 0;
    /**
     * colorAttrs has seven entries, so colorAttrsIndex0 through colorAttrsIndex6 cover every
     * position, and an index of 7 would be out of bounds.
     */
    public static final int colorAttrsIndex0 = 0;
    /**
     * tabAttrs and sliderAttrs both have ten entries and their constants share values, but the ids
     * stored at a given position differ. tabAttrs[tabAttrsIndex4] is 2130903442 while
     * sliderAttrs[sliderAttrsIndex4] is 2130903271, so the two sets of constants are not
     * interchangeable.
     */
    public static final int tabAttrsIndex4 = 4;
    public static final int sliderAttrsIndex4 = 4;
    /**
     * switchCompatAttrs has 62 entries, positions 0 to 61, and its constants are spread through
     * this list out of numeric order, mixed in among the other arrays' constants.
     */
    public static final int switchCompatAttrsIndex20 = 20;
    public static final int styleAttrsIndex1 = 1;
    public static final int colorAttrsIndex1 = 1;
    public static final int tabAttrsIndex5 = 5;
    public static final int sliderAttrsIndex5 = 5;
    public static final int switchCompatAttrsIndex21 = 21;
    public static final int styleAttrsIndex2 = 2;
    public static final int colorAttrsIndex2 = 2;
    public static final int tabAttrsIndex6 = 6;
    public static final int sliderAttrsIndex6 = 6;
    public static final int switchCompatAttrsIndex22 = 22;
    public static final int styleAttrsIndex3 = 3;
    public static final int colorAttrsIndex3 = 3;
    public static final int tabAttrsIndex7 = 7;
    public static final int sliderAttrsIndex7 = 7;
    public static final int switchCompatAttrsIndex23 = 23;
    public static final int styleAttrsIndex4 = 4;
    public static final int colorAttrsIndex4 = 4;
    public static final int tabAttrsIndex8 = 8;
    public static final int sliderAttrsIndex8 = 8;
    public static final int switchCompatAttrsIndex24 = 24;
    public static final int styleAttrsIndex5 = 5;
    public static final int colorAttrsIndex5 = 5;
    public static final int tabAttrsIndex9 = 9;
    public static final int sliderAttrsIndex9 = 9;
    public static final int switchCompatAttrsIndex25 = 25;
    public static final int styleAttrsIndex6 = 6;
    public static final int colorAttrsIndex6 = 6;
    public static final int switchCompatAttrsIndex26 = 26;
    public static final int styleAttrsIndex7 = 7;
    /**
     * gridAttrs has two entries, so gridAttrsIndex0 and gridAttrsIndex1 are its only in-range
     * positions.
     */
    public static final int gridAttrsIndex0 = 0;
    /**
     * padAttrs has eight entries, covered by padAttrsIndex0 through padAttrsIndex7.
     */
    public static final int padAttrsIndex0 = 0;
    public static final int switchCompatAttrsIndex27 = 27;
    public static final int styleAttrsIndex8 = 8;
    /**
     * dimenAttrs[0] and iconAttrs[0] hold the same id, 2130903114, so dimenAttrsIndex0 and
     * iconAttrsIndex0 reach one value through two different arrays.
     */
    public static final int dimenAttrsIndex0 = 0;
    public static final int gridAttrsIndex1 = 1;
    public static final int padAttrsIndex1 = 1;
    public static final int switchCompatAttrsIndex28 = 28;
    public static final int styleAttrsIndex9 = 9;
    public static final int dimenAttrsIndex1 = 1;
    public static final int padAttrsIndex2 = 2;
    public static final int switchCompatAttrsIndex29 = 29;
    public static final int styleAttrsIndex10 = 10;
    /**
     * toolbarAttrs has one entry, 2130903917, which is also gridAttrs[gridAttrsIndex1].
     */
    public static final int toolbarAttrsIndex0 = 0;
    public static final int padAttrsIndex3 = 3;
    public static final int switchCompatAttrsIndex30 = 30;
    /**
     * iconAttrs has a single entry, so any index other than 0 throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final int iconAttrsIndex0 = 0;
    public static final int padAttrsIndex4 = 4;
    public static final int switchCompatAttrsIndex31 = 31;
    /**
     * textAttrs has 40 entries, positions 0 to 39, and is the second largest table after
     * switchCompatAttrs.
     */
    public static final int textAttrsIndex0 = 0;
    /**
     * switchAttrs holds 2130903712 and 2130903715. The same two ids sit at styleAttrs positions 10
     * and 11, textAttrs 35 and 36, menuAttrs 16 and 17 and switchCompatAttrs 52 and 53.
     * switchAttrsIndex0 is therefore right only for switchAttrs, and using it on another array
     * reads a different id.
     */
    public static final int switchAttrsIndex0 = 0;
    public static final int padAttrsIndex5 = 5;
    public static final int switchCompatAttrsIndex32 = 32;
    public static final int textAttrsIndex1 = 1;
    public static final int fontAttrsIndex0 = 0;
    public static final int switchAttrsIndex1 = 1;
    public static final int padAttrsIndex6 = 6;
    public static final int switchCompatAttrsIndex33 = 33;
    public static final int textAttrsIndex2 = 2;
    public static final int fontAttrsIndex1 = 1;
    public static final int padAttrsIndex7 = 7;
    public static final int switchCompatAttrsIndex34 = 34;
    public static final int textAttrsIndex3 = 3;
    /**
     * dialogAttrs equals the last two entries of cardAttrs, so the id at
     * dialogAttrs[dialogAttrsIndex0], 16844159, is found at cardAttrs[cardAttrsIndex1], one
     * position later.
     */
    public static final int dialogAttrsIndex0 = 0;
    public static final int switchCompatAttrsIndex35 = 35;
    public static final int textAttrsIndex4 = 4;
    public static final int spinnerAttrsIndex0 = 0;
    public static final int dialogAttrsIndex1 = 1;
    /**
     * progressAttrs has 16 entries, positions 0 to 15.
     */
    public static final int progressAttrsIndex0 = 0;
    public static final int switchCompatAttrsIndex36 = 36;
    public static final int textAttrsIndex5 = 5;
    public static final int spinnerAttrsIndex1 = 1;
    public static final int progressAttrsIndex1 = 1;
    public static final int switchCompatAttrsIndex37 = 37;
    public static final int textAttrsIndex6 = 6;
    public static final int spinnerAttrsIndex2 = 2;
    /**
     * cardAttrs has three entries. Its first id, 16842804, also opens textAttrs and shapeAttrs.
     */
    public static final int cardAttrsIndex0 = 0;
    public static final int progressAttrsIndex2 = 2;
    public static final int switchCompatAttrsIndex38 = 38;
    public static final int textAttrsIndex7 = 7;
    public static final int cardAttrsIndex1 = 1;
    public static final int progressAttrsIndex3 = 3;
    public static final int switchCompatAttrsIndex39 = 39;
    public static final int textAttrsIndex8 = 8;
    /**
     * menuAttrs has 20 entries, positions 0 to 19.
     */
    public static final int menuAttrsIndex0 = 0;
    public static final int cardAttrsIndex2 = 2;
    public static final int progressAttrsIndex4 = 4;
    public static final int switchCompatAttrsIndex40 = 40;
    public static final int textAttrsIndex9 = 9;
    public static final int menuAttrsIndex1 = 1;
    public static final int progressAttrsIndex5 = 5;
    public static final int switchCompatAttrsIndex41 = 41;
    public static final int textAttrsIndex10 = 10;
    public static final int menuAttrsIndex2 = 2;
    /**
     * listAttrs has 21 entries, and listAttrsIndex0 through listAttrsIndex20 give a constant for
     * each of them.
     */
    public static final int listAttrsIndex0 = 0;
    public static final int progressAttrsIndex6 = 6;
    public static final int switchCompatAttrsIndex42 = 42;
    public static final int textAttrsIndex11 = 11;
    public static final int menuAttrsIndex3 = 3;
    public static final int listAttrsIndex1 = 1;
    public static final int progressAttrsIndex7 = 7;
    public static final int switchCompatAttrsIndex43 = 43;
    public static final int textAttrsIndex12 = 12;
    public static final int menuAttrsIndex4 = 4;
    public static final int listAttrsIndex2 = 2;
    public static final int progressAttrsIndex8 = 8;
    public static final int switchCompatAttrsIndex44 = 44;
    public static final int textAttrsIndex13 = 13;
    public static final int menuAttrsIndex5 = 5;
    public static final int listAttrsIndex3 = 3;
    public static final int progressAttrsIndex9 = 9;
    public static final int switchCompatAttrsIndex45 = 45;
    public static final int textAttrsIndex14 = 14;
    public static final int menuAttrsIndex6 = 6;
    public static final int listAttrsIndex4 = 4;
    public static final int progressAttrsIndex10 = 10;
    public static final int switchCompatAttrsIndex46 = 46;
    /**
     * attrSet has eight entries, each named by one of attrSetIndex0 through attrSetIndex7.
     */
    public static final int attrSetIndex0 = 0;
    public static final int textAttrsIndex15 = 15;
    public static final int menuAttrsIndex7 = 7;
    public static final int listAttrsIndex5 = 5;
    public static final int progressAttrsIndex12 = 12;
    public static final int switchCompatAttrsIndex47 = 47;
    public static final int attrSetIndex1 = 1;
    public static final int textAttrsIndex16 = 16;
    public static final int menuAttrsIndex8 = 8;
    public static final int listAttrsIndex6 = 6;
    public static final int progressAttrsIndex14 = 14;
    public static final int switchCompatAttrsIndex48 = 48;
    public static final int attrSetIndex2 = 2;
    public static final int textAttrsIndex17 = 17;
    public static final int menuAttrsIndex9 = 9;
    public static final int listAttrsIndex7 = 7;
    public static final int switchCompatAttrsIndex49 = 49;
    public static final int attrSetIndex3 = 3;
    public static final int textAttrsIndex18 = 18;
    public static final int menuAttrsIndex10 = 10;
    public static final int listAttrsIndex8 = 8;
    public static final int themeAttrsIndex0 = 0;
    public static final int switchCompatAttrsIndex50 = 50;
    public static final int attrSetIndex4 = 4;
    public static final int textAttrsIndex19 = 19;
    public static final int menuAttrsIndex11 = 11;
    public static final int listAttrsIndex9 = 9;
    public static final int switchCompatAttrsIndex51 = 51;
    public static final int attrSetIndex5 = 5;
    public static final int textAttrsIndex20 = 20;
    public static final int menuAttrsIndex12 = 12;
    public static final int listAttrsIndex10 = 10;
    /**
     * The switchCompatAttrs constants below 20 start here, after the ones from 20 to 51 declared
     * above.
     */
    public static final int switchCompatAttrsIndex0 = 0;
    public static final int switchCompatAttrsIndex54 = 54;
    public static final int attrSetIndex6 = 6;
    public static final int textAttrsIndex21 = 21;
    public static final int menuAttrsIndex13 = 13;
    public static final int listAttrsIndex11 = 11;
    public static final int switchCompatAttrsIndex1 = 1;
    public static final int switchCompatAttrsIndex55 = 55;
    public static final int attrSetIndex7 = 7;
    public static final int textAttrsIndex22 = 22;
    public static final int menuAttrsIndex14 = 14;
    public static final int listAttrsIndex12 = 12;
    public static final int switchCompatAttrsIndex2 = 2;
    public static final int switchCompatAttrsIndex56 = 56;
    public static final int textAttrsIndex23 = 23;
    public static final int menuAttrsIndex15 = 15;
    public static final int listAttrsIndex13 = 13;
    public static final int switchCompatAttrsIndex3 = 3;
    public static final int switchCompatAttrsIndex57 = 57;
    /**
     * attrSetTwo has two entries, 2130903545 and 2130903546, at positions 0 and 1.
     */
    public static final int attrSetTwoIndex0 = 0;
    public static final int textAttrsIndex24 = 24;
    public static final int menuAttrsIndex18 = 18;
    public static final int listAttrsIndex14 = 14;
    public static final int switchCompatAttrsIndex4 = 4;
    public static final int switchCompatAttrsIndex58 = 58;
    public static final int attrSetTwoIndex1 = 1;
    public static final int textAttrsIndex25 = 25;
    public static final int menuAttrsIndex19 = 19;
    public static final int listAttrsIndex15 = 15;
    public static final int switchCompatAttrsIndex5 = 5;
    public static final int switchCompatAttrsIndex59 = 59;
    public static final int textAttrsIndex26 = 26;
    public static final int listAttrsIndex16 = 16;
    public static final int switchCompatAttrsIndex6 = 6;
    public static final int switchCompatAttrsIndex60 = 60;
    /**
     * layoutAttrs has twelve entries, positions 0 to 11, and each has a layoutAttrsIndex constant.
     */
    public static final int layoutAttrsIndex0 = 0;
    public static final int textAttrsIndex27 = 27;
    /**
     * navAttrsIndex1 reads navAttrs[1], which is 2130903288, the entry right after the smaller id
     * 16843277 at position 0.
     */
    public static final int navAttrsIndex1 = 1;
    public static final int listAttrsIndex17 = 17;
    public static final int switchCompatAttrsIndex7 = 7;
    public static final int switchCompatAttrsIndex61 = 61;
    public static final int layoutAttrsIndex1 = 1;
    public static final int textAttrsIndex28 = 28;
    public static final int navAttrsIndex2 = 2;
    public static final int listAttrsIndex18 = 18;
    public static final int switchCompatAttrsIndex8 = 8;
    public static final int layoutAttrsIndex2 = 2;
    public static final int textAttrsIndex29 = 29;
    public static final int navAttrsIndex3 = 3;
    public static final int listAttrsIndex19 = 19;
    public static final int switchCompatAttrsIndex9 = 9;
    public static final int shapeAttrsIndex0 = 0;
    public static final int layoutAttrsIndex3 = 3;
    public static final int textAttrsIndex30 = 30;
    public static final int navAttrsIndex4 = 4;
    public static final int listAttrsIndex20 = 20;
    public static final int switchCompatAttrsIndex10 = 10;
    public static final int shapeAttrsIndex1 = 1;
    public static final int layoutAttrsIndex4 = 4;
    public static final int textAttrsIndex31 = 31;
    public static final int navAttrsIndex5 = 5;
    public static final int switchCompatAttrsIndex11 = 11;
    public static final int shapeAttrsIndex2 = 2;
    public static final int layoutAttrsIndex5 = 5;
    public static final int textAttrsIndex32 = 32;
    public static final int navAttrsIndex6 = 6;
    /**
     * badgeAttrs and chipAttrs each hold a single entry, read at position 0.
     */
    public static final int badgeAttrsIndex0 = 0;
    public static final int switchCompatAttrsIndex12 = 12;
    public static final int layoutAttrsIndex6 = 6;
    public static final int textAttrsIndex33 = 33;
    public static final int navAttrsIndex7 = 7;
    public static final int switchCompatAttrsIndex13 = 13;
    public static final int layoutAttrsIndex7 = 7;
    public static final int textAttrsIndex34 = 34;
    public static final int navAttrsIndex8 = 8;
    public static final int chipAttrsIndex0 = 0;
    public static final int switchCompatAttrsIndex14 = 14;
    public static final int layoutAttrsIndex8 = 8;
    public static final int textAttrsIndex35 = 35;
    public static final int switchCompatAttrsIndex15 = 15;
    public static final int layoutAttrsIndex9 = 9;
    public static final int textAttrsIndex37 = 37;
    /**
     * tabAttrsIndex0 to tabAttrsIndex3 read 16843191 to 16843194, the same ids at the same
     * positions as menuAttrs[0] to menuAttrs[3]. From position 4 on, the two tables differ.
     */
    public static final int tabAttrsIndex0 = 0;
    public static final int sliderAttrsIndex0 = 0;
    public static final int switchCompatAttrsIndex16 = 16;
    public static final int layoutAttrsIndex10 = 10;
    public static final int textAttrsIndex38 = 38;
    public static final int tabAttrsIndex1 = 1;
    public static final int sliderAttrsIndex1 = 1;
    public static final int switchCompatAttrsIndex17 = 17;
    public static final int layoutAttrsIndex11 = 11;
    public static final int textAttrsIndex39 = 39;
    public static final int tabAttrsIndex2 = 2;
    public static final int sliderAttrsIndex2 = 2;
    public static final int switchCompatAttrsIndex18 = 18;
    public static final int tabAttrsIndex3 = 3;
    public static final int sliderAttrsIndex3 = 3;
    public static final int switchCompatAttrsIndex19 = 19;
    /**
     * Every array in this class is in strictly ascending order, and nothing here enforces it. An
     * id added in sorted position shifts each later entry by one, so every index constant pointing
     * past it must be raised to match. final fixes only the array reference: an element written
     * through any reference changes the table for every reader.
     */
    public static final int[] attrSet = {
        16842964, 16843919, 16844096, 2130903321, 2130903344, 2130903548, 2130903549, 2130903773
    };

    public static final int[] attrSetTwo = {
            2130903545, 2130903546
    };

    /**
     * 2130903321 appears here at position 1 and also at attrSet[3], listAttrs[3], menuAttrs[8] and
     * padAttrs[6], so the same id has a different index in each table.
     */
    public static final int[] layoutAttrs = {
        2130903106, 2130903321, 2130903441, 2130903444, 2130903446, 2130903447, 2130903450, 2130903462,
        2130903463, 2130903464, 2130903469, 2130903611
    };

    /**
     * Twelve ids, read through styleAttrsIndex0 to styleAttrsIndex10. The last entry, 2130903715,
     * sits at position 11.
     */
    public static final int[] styleAttrs = {
        16843840, 2130903106, 2130903116, 2130903117, 2130903118, 2130903119, 2130903120, 2130903122,
        2130903123, 2130903124, 2130903712, 2130903715
    };

    /**
     * Forty ids: six smaller ones at positions 0 to 5, then 34 larger ones at 6 to 39.
     * textAttrsIndex6 is therefore the first constant that reaches 2130903175.
     */
    public static final int[] textAttrs = {
        16842804, 16842904, 16842923, 16843039, 16843087, 16843237, 2130903175, 2130903176,
        2130903178, 2130903180, 2130903181, 2130903182, 2130903184, 2130903185, 2130903186, 2130903187,
        2130903188, 2130903189, 2130903190, 2130903195, 2130903196, 2130903197, 2130903199, 2130903201,
        2130903202, 2130903203, 2130903204, 2130903205, 2130903206, 2130903207, 2130903333, 2130903394,
        2130903409, 2130903413, 2130903665, 2130903712, 2130903715, 2130903742, 2130903850, 2130903856
    };

    public static final int[] colorAttrs = {
            2130903174, 2130903191, 2130903192, 2130903193, 2130903711, 2130903747, 2130903748
    };

    /**
     * Two ids. The first, 2130903114, is also the only entry of iconAttrs.
     */
    public static final int[] dimenAttrs = {
            2130903114, 2130903115
    };

    public static final int[] iconAttrs = {
            2130903114
    };

    public static final int[] fontAttrs = {
            2130903458, 2130903551
    };

    /**
     * Three ids: two smaller values at positions 0 and 1, then 2130903381 at position 2.
     */
    public static final int[] spinnerAttrs = {
            16843017, 16843264, 2130903381
    };

    /**
     * Twenty ids. Positions 0 to 3 match tabAttrs, and positions 16 and 17 match switchAttrs.
     */
    public static final int[] menuAttrs = {
        16843191, 16843192, 16843193, 16843194, 16843237, 2130903106, 2130903107, 2130903272,
        2130903321, 2130903408, 2130903410, 2130903411, 2130903412, 2130903414, 2130903415, 2130903665,
        2130903712, 2130903715, 2130903775, 2130903776
    };

    /**
     * Nine ids, positions 0 to 8. The three largest, 2130903933 to 2130903935, end the table at
     * positions 6 to 8.
     */
    public static final int[] navAttrs = {
            16843277, 2130903288, 2130903289, 2130903290, 2130903291, 2130903659, 2130903933, 2130903934,
            2130903935
    };

    /**
     * Ten ids. The last, 2130903464, also sits at layoutAttrs position 9 and listAttrs position
     * 19.
     */
    public static final int[] tabAttrs = {
            16843191, 16843192, 16843193, 16843194, 2130903442, 2130903451, 2130903452, 2130903459,
            2130903460, 2130903464
    };

    public static final int[] gridAttrs = {
            2130903154, 2130903917
    };

    public static final int[] toolbarAttrs = {
            2130903917
    };

    public static final int[] switchAttrs = {
            2130903712, 2130903715
    };

    public static final int[] dialogAttrs = {
            16844159, 2130903550
    };

    public static final int[] cardAttrs = {
        16842804, 16844159, 2130903550
    };

    /**
     * Twenty-one ids. The first three are the smaller values, and positions 3 to 20 hold the
     * larger ones, ending with 2130903611.
     */
    public static final int[] listAttrs = {
        16842964, 16842973, 16843039, 2130903321, 2130903388, 2130903441, 2130903443, 2130903445,
        2130903446, 2130903447, 2130903448, 2130903451, 2130903452, 2130903453, 2130903454, 2130903455,
        2130903456, 2130903457, 2130903461, 2130903464, 2130903611
    };

    public static final int[] badgeAttrs = {
            2130903438
    };

    public static final int[] chipAttrs = {
            2130903121
    };

    /**
     * Ten ids from 2130903267 to 2130903277 with 2130903272 absent, so sliderAttrs[5] is
     * 2130903273.
     */
    public static final int[] sliderAttrs = {
            2130903267, 2130903268, 2130903269, 2130903270, 2130903271, 2130903273, 2130903274, 2130903275,
            2130903276, 2130903277
    };

    /**
     * Eight ids. The id at position 0, 16843039, is also textAttrs[3] and listAttrs[2].
     */
    public static final int[] padAttrs = {
            16843039, 2130903073, 2130903086, 2130903103, 2130903106, 2130903107, 2130903321, 2130903603
    };

    /**
     * Sixteen ids: twelve smaller values at positions 0 to 11, then four larger ones at 12 to 15.
     */
    public static final int[] progressAttrs = {
        16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
        16843108, 16843692, 16844165, 2130903371, 2130903379, 2130903820, 2130903853
    };

    public static final int[] themeAttrs = {2130903851};

    /**
     * The largest table, with 62 ids at positions 0 to 61: three smaller values first, then 59
     * larger ones in ascending order.
     */
    public static final int[] switchCompatAttrs = {
        16842766, 16842906, 16843088, 2130903131, 2130903132, 2130903133, 2130903134, 2130903135,
        2130903136, 2130903137, 2130903138, 2130903139, 2130903140, 2130903141, 2130903278, 2130903279,
        2130903280, 2130903281, 2130903282, 2130903283, 2130903325, 2130903326, 2130903327, 2130903328,
        2130903329, 2130903330, 2130903335, 2130903336, 2130903337, 2130903338, 2130903339, 2130903340,
        2130903341, 2130903390, 2130903391, 2130903392, 2130903393, 2130903397, 2130903399, 2130903402,
        2130903403, 2130903633, 2130903634, 2130903635, 2130903636, 2130903637, 2130903638, 2130903639,
        2130903640, 2130903649, 2130903650, 2130903651, 2130903712, 2130903715, 2130903761, 2130903762,
        2130903763, 2130903764, 2130903765, 2130903783, 2130903784, 2130903785
    };

    /**
     * Three ids. Position 0 holds 16842804, the same first id as textAttrs and cardAttrs.
     */
    public static final int[] shapeAttrs = {
            16842804, 2130903331, 2130903332
    };
}
