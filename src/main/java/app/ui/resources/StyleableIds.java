/*
 * Pairs integer arrays of attribute ids with int constants that name positions inside those
 * arrays, so code holding one array can pick out a single attribute's entry by a fixed index. Each
 * index constant points into the array named before "_index" in its name, and its value equals the
 * number after "index". The constants are interleaved rather than grouped by array, and their
 * declaration order carries no meaning. Every array here is sorted in ascending order, so ids from
 * the smaller numeric range always come before the larger ones. There are no methods and no state
 * beyond these final fields.
 */
package app.ui.resources;

/**
 * Attribute id sets and the positions of single attributes within those sets.
 */
public final class StyleableIds {

    /**
     * Eight entries at positions 0 to 7, each named by an ActionBarStyleable_index constant
     * further down. Its first id, 16842964, is also position 0 of StyleableSet16, but 2130968971
     * sits at position 3 here and at position 9 there, so an index is only meaningful against its
     * own array.
     */
    public static final int[] ActionBarStyleable = new int[] {
            16842964,
            16843919,
            16844096,
            2130968971,
            2130968997,
            2130969232,
            2130969233,
            2130969576,
    };
    /**
     * Index constants are compile-time constants, so Java copies their values into every class
     * that reads them; changing a value here without recompiling those readers leaves them using
     * the old position.
     */
    public static final int StyleableSet4_index5 = 5;
    /**
     * Position 40 of the 42-entry StyleableSet5 holds 2130969664; valid indexes for that array run
     * from 0 to 41.
     */
    public static final int StyleableSet5_index40 = 40;
    /**
     * Last position of the three-entry StyleableSet14, which holds 2130969064.
     */
    public static final int StyleableSet14_index2 = 2;
    /**
     * StyleableSet21 holds the same two ids in the same order as StyleableSet20, so index 1
     * selects 2130969757 from either array.
     */
    public static final int StyleableSet21_index1 = 1;
    /**
     * Position 7 of StyleableSet31 holds 2130969609, since that array's first 23 entries are
     * consecutive ids starting at 2130969602.
     */
    public static final int StyleableSet31_index7 = 7;
    /**
     * Position 16 of StyleableSet34 holds 2130968899, the first of six consecutive ids at
     * positions 16 to 21.
     */
    public static final int StyleableSet34_index16 = 16;
    public static final int StyleableSet4_index6 = 6;
    public static final int StyleableSet5_index41 = 41;
    public static final int StyleableSet31_index8 = 8;
    public static final int StyleableSet34_index17 = 17;
    public static final int StyleableSet4_index7 = 7;
    /**
     * StyleableSet15 has one entry, so 0 is its only valid index.
     */
    public static final int StyleableSet15_index0 = 0;
    public static final int StyleableSet22_index0 = 0;
    public static final int StyleableSet31_index9 = 9;
    public static final int StyleableSet34_index18 = 18;
    public static final int StyleableSet4_index8 = 8;
    /**
     * Position 0 of StyleableSet6 holds 2130968766.
     */
    public static final int StyleableSet6_index0 = 0;
    public static final int StyleableSet22_index1 = 1;
    public static final int StyleableSet31_index10 = 10;
    public static final int StyleableSet34_index19 = 19;
    public static final int StyleableSet4_index9 = 9;
    public static final int StyleableSet6_index1 = 1;
    public static final int StyleableSet16_index0 = 0;
    public static final int StyleableSet31_index11 = 11;
    public static final int StyleableSet34_index20 = 20;
    public static final int StyleableSet4_index10 = 10;
    public static final int StyleableSet6_index2 = 2;
    public static final int StyleableSet16_index1 = 1;
    public static final int StyleableSet23_index0 = 0;
    public static final int StyleableSet31_index12 = 12;
    public static final int StyleableSet34_index21 = 21;
    public static final int StyleableSet4_index11 = 11;
    public static final int StyleableSet6_index3 = 3;
    public static final int StyleableSet16_index2 = 2;
    public static final int StyleableSet23_index1 = 1;
    public static final int StyleableSet31_index13 = 13;
    public static final int StyleableSet34_index22 = 22;
    public static final int StyleableSet4_index12 = 12;
    public static final int StyleableSet6_index4 = 4;
    public static final int StyleableSet16_index3 = 3;
    public static final int StyleableSet23_index2 = 2;
    public static final int StyleableSet31_index14 = 14;
    public static final int StyleableSet34_index23 = 23;
    public static final int StyleableSet4_index13 = 13;
    public static final int StyleableSet6_index5 = 5;
    public static final int StyleableSet16_index4 = 4;
    public static final int StyleableSet31_index15 = 15;
    public static final int StyleableSet34_index24 = 24;
    public static final int StyleableSet4_index14 = 14;
    public static final int StyleableSet6_index6 = 6;
    public static final int StyleableSet16_index5 = 5;
    public static final int StyleableSet24_index0 = 0;
    public static final int StyleableSet31_index16 = 16;
    public static final int StyleableSet34_index25 = 25;
    public static final int StyleableSet4_index15 = 15;
    public static final int StyleableSet16_index6 = 6;
    public static final int StyleableSet24_index1 = 1;
    public static final int StyleableSet31_index17 = 17;
    public static final int StyleableSet34_index26 = 26;
    public static final int StyleableSet4_index16 = 16;
    /**
     * Position 0 of the two-entry StyleableSet7 holds 2130968808.
     */
    public static final int StyleableSet7_index0 = 0;
    public static final int StyleableSet16_index7 = 7;
    public static final int StyleableSet24_index2 = 2;
    public static final int StyleableSet31_index18 = 18;
    public static final int StyleableSet34_index27 = 27;
    public static final int StyleableSet7_index1 = 1;
    public static final int StyleableSet16_index8 = 8;
    public static final int StyleableSet31_index19 = 19;
    public static final int StyleableSet34_index28 = 28;
    /**
     * Position 0 of StyleableSet5 holds 16842804, its smallest id because the array is sorted
     * ascending.
     */
    public static final int StyleableSet5_index0 = 0;
    public static final int StyleableSet16_index9 = 9;
    public static final int StyleableSet25_index0 = 0;
    public static final int StyleableSet31_index20 = 20;
    public static final int StyleableSet34_index29 = 29;
    public static final int StyleableSet5_index1 = 1;
    public static final int StyleableSet8_index0 = 0;
    public static final int StyleableSet16_index10 = 10;
    public static final int StyleableSet25_index1 = 1;
    public static final int StyleableSet31_index21 = 21;
    public static final int StyleableSet34_index30 = 30;
    public static final int StyleableSet5_index2 = 2;
    public static final int StyleableSet8_index1 = 1;
    public static final int StyleableSet16_index11 = 11;
    public static final int StyleableSet25_index2 = 2;
    public static final int StyleableSet31_index22 = 22;
    public static final int StyleableSet34_index31 = 31;
    public static final int StyleableSet5_index3 = 3;
    public static final int StyleableSet8_index2 = 2;
    public static final int StyleableSet16_index12 = 12;
    public static final int StyleableSet31_index23 = 23;
    public static final int StyleableSet34_index32 = 32;
    public static final int StyleableSet5_index4 = 4;
    public static final int StyleableSet16_index13 = 13;
    public static final int StyleableSet26_index0 = 0;
    public static final int StyleableSet31_index24 = 24;
    public static final int StyleableSet34_index33 = 33;
    public static final int StyleableSet5_index5 = 5;
    /**
     * Position 0 of StyleableSet9 holds 2130968823.
     */
    public static final int StyleableSet9_index0 = 0;
    public static final int StyleableSet16_index14 = 14;
    public static final int StyleableSet31_index25 = 25;
    public static final int StyleableSet34_index34 = 34;
    public static final int StyleableSet5_index6 = 6;
    public static final int StyleableSet9_index1 = 1;
    public static final int StyleableSet16_index15 = 15;
    public static final int StyleableSet27_index0 = 0;
    public static final int StyleableSet34_index35 = 35;
    public static final int StyleableSet5_index7 = 7;
    public static final int StyleableSet9_index2 = 2;
    public static final int StyleableSet16_index16 = 16;
    public static final int StyleableSet32_index0 = 0;
    public static final int StyleableSet34_index36 = 36;
    public static final int StyleableSet5_index8 = 8;
    public static final int StyleableSet9_index3 = 3;
    public static final int StyleableSet16_index19 = 19;
    public static final int StyleableSet28_index0 = 0;
    public static final int StyleableSet32_index1 = 1;
    public static final int StyleableSet34_index37 = 37;
    public static final int StyleableSet5_index9 = 9;
    public static final int StyleableSet9_index4 = 4;
    public static final int StyleableSet16_index20 = 20;
    public static final int StyleableSet28_index1 = 1;
    public static final int StyleableSet32_index2 = 2;
    public static final int StyleableSet34_index38 = 38;
    public static final int StyleableSet5_index10 = 10;
    public static final int StyleableSet9_index5 = 5;
    public static final int StyleableSet28_index2 = 2;
    public static final int StyleableSet32_index3 = 3;
    public static final int StyleableSet34_index39 = 39;
    public static final int StyleableSet5_index11 = 11;
    public static final int StyleableSet9_index6 = 6;
    public static final int StyleableSet17_index0 = 0;
    public static final int StyleableSet28_index3 = 3;
    public static final int StyleableSet32_index4 = 4;
    public static final int StyleableSet34_index40 = 40;
    public static final int StyleableSet5_index12 = 12;
    public static final int StyleableSet9_index7 = 7;
    public static final int StyleableSet17_index1 = 1;
    public static final int StyleableSet28_index4 = 4;
    public static final int StyleableSet32_index5 = 5;
    public static final int StyleableSet34_index41 = 41;
    public static final int StyleableSet5_index13 = 13;
    public static final int StyleableSet9_index8 = 8;
    public static final int StyleableSet17_index2 = 2;
    public static final int StyleableSet28_index5 = 5;
    public static final int StyleableSet32_index6 = 6;
    public static final int StyleableSet34_index42 = 42;
    /**
     * Position 0 of ActionBarStyleable holds 16842964.
     */
    public static final int ActionBarStyleable_index0 = 0;
    public static final int StyleableSet5_index14 = 14;
    public static final int StyleableSet9_index9 = 9;
    public static final int StyleableSet28_index6 = 6;
    public static final int StyleableSet32_index7 = 7;
    public static final int StyleableSet34_index43 = 43;
    public static final int ActionBarStyleable_index1 = 1;
    public static final int StyleableSet5_index15 = 15;
    public static final int StyleableSet9_index10 = 10;
    /**
     * StyleableSet18 has named positions 1 to 4 and 6 to 9 of its ten entries; position 1 holds
     * 2130968919.
     */
    public static final int StyleableSet18_index1 = 1;
    public static final int StyleableSet28_index7 = 7;
    public static final int StyleableSet32_index8 = 8;
    public static final int StyleableSet34_index44 = 44;
    public static final int ActionBarStyleable_index2 = 2;
    public static final int StyleableSet5_index16 = 16;
    public static final int StyleableSet9_index11 = 11;
    public static final int StyleableSet18_index2 = 2;
    public static final int StyleableSet28_index8 = 8;
    public static final int StyleableSet32_index9 = 9;
    public static final int StyleableSet34_index45 = 45;
    public static final int ActionBarStyleable_index3 = 3;
    public static final int StyleableSet5_index17 = 17;
    public static final int StyleableSet9_index12 = 12;
    public static final int StyleableSet18_index3 = 3;
    public static final int StyleableSet28_index9 = 9;
    public static final int StyleableSet32_index10 = 10;
    public static final int StyleableSet34_index46 = 46;
    public static final int ActionBarStyleable_index4 = 4;
    public static final int StyleableSet5_index18 = 18;
    public static final int StyleableSet9_index13 = 13;
    public static final int StyleableSet18_index4 = 4;
    public static final int StyleableSet32_index12 = 12;
    public static final int StyleableSet34_index47 = 47;
    public static final int ActionBarStyleable_index5 = 5;
    public static final int StyleableSet5_index19 = 19;
    public static final int StyleableSet9_index14 = 14;
    public static final int StyleableSet18_index6 = 6;
    public static final int StyleableSet29_index0 = 0;
    public static final int StyleableSet32_index14 = 14;
    public static final int StyleableSet34_index48 = 48;
    public static final int ActionBarStyleable_index6 = 6;
    public static final int StyleableSet5_index20 = 20;
    public static final int StyleableSet9_index15 = 15;
    public static final int StyleableSet18_index7 = 7;
    public static final int StyleableSet29_index1 = 1;
    public static final int StyleableSet34_index49 = 49;
    public static final int ActionBarStyleable_index7 = 7;
    public static final int StyleableSet5_index21 = 21;
    public static final int StyleableSet9_index16 = 16;
    public static final int StyleableSet18_index8 = 8;
    public static final int StyleableSet29_index2 = 2;
    public static final int StyleableSet33_index0 = 0;
    public static final int StyleableSet34_index50 = 50;
    public static final int StyleableSet5_index22 = 22;
    public static final int StyleableSet9_index17 = 17;
    public static final int StyleableSet18_index9 = 9;
    public static final int StyleableSet29_index3 = 3;
    public static final int StyleableSet34_index51 = 51;
    /**
     * The array this indexes is declared further down; since the value is a literal, where it sits
     * in the class has no effect.
     */
    public static final int AlertDialogStyleable_index0 = 0;
    public static final int StyleableSet5_index23 = 23;
    public static final int StyleableSet9_index18 = 18;
    public static final int StyleableSet29_index4 = 4;
    /**
     * Position 0 of StyleableSet34 holds 16842766.
     */
    public static final int StyleableSet34_index0 = 0;
    public static final int StyleableSet34_index52 = 52;
    public static final int AlertDialogStyleable_index1 = 1;
    public static final int StyleableSet5_index24 = 24;
    public static final int StyleableSet9_index19 = 19;
    public static final int StyleableSet19_index0 = 0;
    public static final int StyleableSet29_index5 = 5;
    public static final int StyleableSet34_index1 = 1;
    public static final int StyleableSet34_index53 = 53;
    public static final int StyleableSet5_index25 = 25;
    public static final int StyleableSet19_index1 = 1;
    public static final int StyleableSet29_index6 = 6;
    public static final int StyleableSet34_index2 = 2;
    public static final int StyleableSet34_index54 = 54;
    /**
     * Position 0 of StyleableSet3 holds 2130968677.
     */
    public static final int StyleableSet3_index0 = 0;
    public static final int StyleableSet5_index26 = 26;
    public static final int StyleableSet10_index0 = 0;
    public static final int StyleableSet19_index2 = 2;
    public static final int StyleableSet29_index7 = 7;
    public static final int StyleableSet34_index3 = 3;
    /**
     * Position 57 of StyleableSet34 holds 2130969564. Positions 55 and 56 of that array hold
     * 2130969525 and 2130969528, the same pair found at positions 0 and 1 of StyleableSet22.
     */
    public static final int StyleableSet34_index57 = 57;
    public static final int StyleableSet3_index1 = 1;
    public static final int StyleableSet5_index27 = 27;
    public static final int StyleableSet10_index1 = 1;
    public static final int StyleableSet19_index3 = 3;
    public static final int StyleableSet34_index4 = 4;
    public static final int StyleableSet34_index58 = 58;
    public static final int StyleableSet3_index2 = 2;
    public static final int StyleableSet5_index28 = 28;
    public static final int StyleableSet19_index4 = 4;
    public static final int StyleableSet30_index0 = 0;
    public static final int StyleableSet34_index5 = 5;
    public static final int StyleableSet34_index59 = 59;
    public static final int StyleableSet3_index3 = 3;
    public static final int StyleableSet5_index29 = 29;
    public static final int StyleableSet11_index0 = 0;
    public static final int StyleableSet19_index5 = 5;
    public static final int StyleableSet30_index1 = 1;
    public static final int StyleableSet34_index6 = 6;
    public static final int StyleableSet34_index60 = 60;
    public static final int StyleableSet3_index4 = 4;
    public static final int StyleableSet5_index30 = 30;
    public static final int StyleableSet11_index1 = 1;
    public static final int StyleableSet19_index6 = 6;
    public static final int StyleableSet30_index2 = 2;
    public static final int StyleableSet34_index7 = 7;
    public static final int StyleableSet34_index61 = 61;
    public static final int StyleableSet3_index5 = 5;
    public static final int StyleableSet5_index31 = 31;
    public static final int StyleableSet19_index7 = 7;
    public static final int StyleableSet34_index8 = 8;
    public static final int StyleableSet34_index62 = 62;
    public static final int StyleableSet3_index6 = 6;
    public static final int StyleableSet5_index32 = 32;
    public static final int StyleableSet12_index0 = 0;
    public static final int StyleableSet19_index8 = 8;
    public static final int StyleableSet31_index0 = 0;
    public static final int StyleableSet34_index9 = 9;
    public static final int StyleableSet34_index63 = 63;
    public static final int StyleableSet5_index33 = 33;
    public static final int StyleableSet19_index9 = 9;
    public static final int StyleableSet31_index1 = 1;
    public static final int StyleableSet34_index10 = 10;
    public static final int StyleableSet34_index64 = 64;
    /**
     * Position 0 of StyleableSet4 holds 16843039, an id that is also position 4 of StyleableSet5
     * and position 0 of StyleableSet29.
     */
    public static final int StyleableSet4_index0 = 0;
    public static final int StyleableSet5_index34 = 34;
    public static final int StyleableSet13_index0 = 0;
    public static final int StyleableSet31_index2 = 2;
    public static final int StyleableSet34_index11 = 11;
    public static final int StyleableSet4_index1 = 1;
    public static final int StyleableSet5_index35 = 35;
    public static final int StyleableSet13_index1 = 1;
    public static final int StyleableSet20_index0 = 0;
    public static final int StyleableSet31_index3 = 3;
    public static final int StyleableSet34_index12 = 12;
    /**
     * Position 0 of StyleableSet35 holds 16842804, the same id that starts StyleableSet5 and
     * StyleableSet24.
     */
    public static final int StyleableSet35_index0 = 0;
    public static final int StyleableSet4_index2 = 2;
    public static final int StyleableSet5_index36 = 36;
    public static final int StyleableSet20_index1 = 1;
    public static final int StyleableSet31_index4 = 4;
    public static final int StyleableSet34_index13 = 13;
    public static final int StyleableSet35_index1 = 1;
    public static final int StyleableSet4_index3 = 3;
    public static final int StyleableSet5_index37 = 37;
    public static final int StyleableSet14_index0 = 0;
    public static final int StyleableSet31_index5 = 5;
    public static final int StyleableSet34_index14 = 14;
    public static final int StyleableSet35_index2 = 2;
    public static final int StyleableSet4_index4 = 4;
    public static final int StyleableSet5_index39 = 39;
    public static final int StyleableSet14_index1 = 1;
    public static final int StyleableSet21_index0 = 0;
    public static final int StyleableSet31_index6 = 6;
    public static final int StyleableSet34_index15 = 15;
    /**
     * Two consecutive ids, both named by AlertDialogStyleable_index0 and
     * AlertDialogStyleable_index1 above.
     */
    public static final int[] AlertDialogStyleable = new int[] {
            2130969229,
            2130969230,
    };
    /**
     * Seven ids, each named by a StyleableSet3 index constant from 0 to 6.
     */
    public static final int[] StyleableSet3 = new int[] {
            2130968677,
            2130968687,
            2130968689,
            2130969090,
            2130969305,
            2130969415,
            2130969761,
    };
    /**
     * Eighteen ids with named positions 0 to 16. It ends with 2130969525 at 16 and 2130969528 at
     * 17; the same pair sits at 37 and 38 in StyleableSet5, at 17 and 18 in StyleableSet16, at 0
     * and 1 in StyleableSet22 and at 55 and 56 in StyleableSet34. Reordering entries here would
     * silently shift which id each existing index constant selects.
     */
    public static final int[] StyleableSet4 = new int[] {
            16843039,
            16843840,
            2130968685,
            2130968696,
            2130968697,
            2130968698,
            2130968699,
            2130968700,
            2130968702,
            2130968703,
            2130968704,
            2130969069,
            2130969429,
            2130969431,
            2130969432,
            2130969435,
            2130969525,
            2130969528,
    };
    /**
     * Forty-two ids: seven from the smaller range at positions 0 to 6, then larger ids from
     * position 7 on. Named positions run from 0 to 37 and from 39 to 41.
     */
    public static final int[] StyleableSet5 = new int[] {
            16842804,
            16842901,
            16842904,
            16842923,
            16843039,
            16843087,
            16843237,
            2130968767,
            2130968768,
            2130968771,
            2130968772,
            2130968774,
            2130968775,
            2130968776,
            2130968778,
            2130968779,
            2130968780,
            2130968781,
            2130968782,
            2130968783,
            2130968784,
            2130968789,
            2130968790,
            2130968791,
            2130968793,
            2130968812,
            2130968813,
            2130968814,
            2130968815,
            2130968816,
            2130968817,
            2130968818,
            2130968986,
            2130969081,
            2130969094,
            2130969099,
            2130969502,
            2130969525,
            2130969528,
            2130969536,
            2130969664,
            2130969673,
    };
    /**
     * Seven ids. Its entries at positions 4 and 6, 2130969522 and 2130969545, are positions 1 and
     * 2 of StyleableSet17.
     */
    public static final int[] StyleableSet6 = new int[] {
            2130968766,
            2130968785,
            2130968786,
            2130968787,
            2130969522,
            2130969543,
            2130969545,
    };
    /**
     * Two ids, named by StyleableSet7_index0 and StyleableSet7_index1.
     */
    public static final int[] StyleableSet7 = new int[] {
            2130968808,
            2130968811,
    };
    /**
     * Three ids. The one at position 1, 2130969297, is also the only entry of StyleableSet26.
     */
    public static final int[] StyleableSet8 = new int[] {
            2130968809,
            2130969297,
            2130969523,
    };
    /**
     * Twenty ids, all named from 0 to 19. Positions 3 to 9 hold consecutive ids, so position p
     * there holds 2130968999 plus p minus 3; position 6, for example, holds 2130969002.
     */
    public static final int[] StyleableSet9 = new int[] {
            2130968823,
            2130968824,
            2130968884,
            2130968999,
            2130969000,
            2130969001,
            2130969002,
            2130969003,
            2130969004,
            2130969005,
            2130969008,
            2130969063,
            2130969308,
            2130969510,
            2130969512,
            2130969577,
            2130969698,
            2130969700,
            2130969701,
            2130969711,
    };
    /**
     * Two ids at positions 0 and 1, both named.
     */
    public static final int[] StyleableSet10 = new int[] {
            2130969166,
            2130969167,
    };
    /**
     * Two ids; the one at position 0 is also the only entry of StyleableSet12.
     */
    public static final int[] StyleableSet11 = new int[] {
            2130968694,
            2130968695,
    };
    /**
     * Single entry, equal to position 0 of StyleableSet11.
     */
    public static final int[] StyleableSet12 = new int[] {
            2130968694,
    };
    /**
     * Two ids, both named.
     */
    public static final int[] StyleableSet13 = new int[] {
            2130969143,
            2130969236,
    };
    /**
     * Three ids: two from the smaller range, then 2130969064 at position 2.
     */
    public static final int[] StyleableSet14 = new int[] {
            16843017,
            16843264,
            2130969064,
    };
    /**
     * Single entry, read with StyleableSet15_index0.
     */
    public static final int[] StyleableSet15 = new int[] {
            16843296,
    };
    /**
     * Twenty-one ids with named positions 0 to 16, 19 and 20. Positions 1 to 4 hold 16843191 to
     * 16843194, which are positions 0 to 3 of StyleableSet19, and position 8 holds 2130968893, the
     * id that StyleableSet28 passes over in its run.
     */
    public static final int[] StyleableSet16 = new int[] {
            16842964,
            16843191,
            16843192,
            16843193,
            16843194,
            16843237,
            2130968685,
            2130968686,
            2130968893,
            2130968971,
            2130969092,
            2130969095,
            2130969096,
            2130969097,
            2130969100,
            2130969101,
            2130969502,
            2130969525,
            2130969528,
            2130969578,
            2130969579,
    };
    /**
     * Three ids, all named; two of them also appear in StyleableSet6.
     */
    public static final int[] StyleableSet17 = new int[] {
            2130968765,
            2130969522,
            2130969545,
    };
    /**
     * Ten ids: one from the smaller range at position 0, then nine larger ones.
     */
    public static final int[] StyleableSet18 = new int[] {
            16843277,
            2130968919,
            2130968920,
            2130968921,
            2130968922,
            2130969414,
            2130969487,
            2130969787,
            2130969788,
            2130969789,
    };
    /**
     * Ten ids, all named from 0 to 9; its first four are consecutive smaller-range ids.
     */
    public static final int[] StyleableSet19 = new int[] {
            16843191,
            16843192,
            16843193,
            16843194,
            2130969127,
            2130969136,
            2130969137,
            2130969144,
            2130969145,
            2130969149,
    };
    /**
     * Same two ids in the same order as StyleableSet21.
     */
    public static final int[] StyleableSet20 = new int[] {
            2130968739,
            2130969757,
    };
    /**
     * Identical in content and order to StyleableSet20.
     */
    public static final int[] StyleableSet21 = new int[] {
            2130968739,
            2130969757,
    };
    /**
     * Two ids that also close StyleableSet4 and appear inside StyleableSet5, StyleableSet16 and
     * StyleableSet34.
     */
    public static final int[] StyleableSet22 = new int[] {
            2130969525,
            2130969528,
    };
    /**
     * Three ids; positions 1 and 2 match positions 1 and 2 of StyleableSet24, and only position 0
     * differs.
     */
    public static final int[] StyleableSet23 = new int[] {
            16843958,
            16844159,
            2130969235,
    };
    /**
     * Three ids; position 0 holds 16842804, and positions 1 and 2 match StyleableSet23.
     */
    public static final int[] StyleableSet24 = new int[] {
            16842804,
            16844159,
            2130969235,
    };
    /**
     * Three ids, all named from 0 to 2.
     */
    public static final int[] StyleableSet25 = new int[] {
            2130969407,
            2130969583,
            2130969699,
    };
    /**
     * Single entry, equal to position 1 of StyleableSet8.
     */
    public static final int[] StyleableSet26 = new int[] {
            2130969297,
    };
    /**
     * Single entry, read with StyleableSet27_index0.
     */
    public static final int[] StyleableSet27 = new int[] {
            2130968701,
    };
    /**
     * Ten ids running from 2130968888 to 2130968898 without 2130968893. Position p holds
     * 2130968888 plus p only for p up to 4; from position 5 on it is 2130968889 plus p, so
     * position 5 holds 2130968894.
     */
    public static final int[] StyleableSet28 = new int[] {
            2130968888,
            2130968889,
            2130968890,
            2130968891,
            2130968892,
            2130968894,
            2130968895,
            2130968896,
            2130968897,
            2130968898,
    };
    /**
     * Eight ids, all named from 0 to 7; position 0 is the smaller-range id 16843039.
     */
    public static final int[] StyleableSet29 = new int[] {
            16843039,
            2130968629,
            2130968652,
            2130968682,
            2130968685,
            2130968686,
            2130968971,
            2130969303,
    };
    /**
     * Three ids, all from the smaller range.
     */
    public static final int[] StyleableSet30 = new int[] {
            16842754,
            16842994,
            16843087,
    };
    /**
     * Twenty-six ids. Positions 0 to 22 run from 2130969602 to 2130969624, then 2130969626 to
     * 2130969628 fill positions 23 to 25, so the rule "2130969602 plus position" holds only up to
     * position 22.
     */
    public static final int[] StyleableSet31 = new int[] {
            2130969602,
            2130969603,
            2130969604,
            2130969605,
            2130969606,
            2130969607,
            2130969608,
            2130969609,
            2130969610,
            2130969611,
            2130969612,
            2130969613,
            2130969614,
            2130969615,
            2130969616,
            2130969617,
            2130969618,
            2130969619,
            2130969620,
            2130969621,
            2130969622,
            2130969623,
            2130969624,
            2130969626,
            2130969627,
            2130969628,
    };
    /**
     * Sixteen ids: twelve from the smaller range at positions 0 to 11, then four larger ones.
     * Named positions are 0 to 10, 12 and 14.
     */
    public static final int[] StyleableSet32 = new int[] {
            16842901,
            16842902,
            16842903,
            16842904,
            16842906,
            16842907,
            16843105,
            16843106,
            16843107,
            16843108,
            16843692,
            16844165,
            2130969052,
            2130969061,
            2130969634,
            2130969668,
    };
    /**
     * Single entry, read with StyleableSet33_index0.
     */
    public static final int[] StyleableSet33 = new int[] {
            2130969666,
    };
    /**
     * The largest set, with sixty-five ids. Five smaller-range ids fill positions 0 to 4, and
     * positions 5 to 15 are consecutive from 2130968715. Named positions run from 0 to 54 and from
     * 57 to 64.
     */
    public static final int[] StyleableSet34 = new int[] {
            16842766,
            16842906,
            16843039,
            16843071,
            16843088,
            2130968715,
            2130968716,
            2130968717,
            2130968718,
            2130968719,
            2130968720,
            2130968721,
            2130968722,
            2130968723,
            2130968724,
            2130968725,
            2130968899,
            2130968900,
            2130968901,
            2130968902,
            2130968903,
            2130968904,
            2130968978,
            2130968979,
            2130968980,
            2130968981,
            2130968982,
            2130968983,
            2130968989,
            2130968990,
            2130968991,
            2130968992,
            2130968993,
            2130968994,
            2130968995,
            2130968998,
            2130969076,
            2130969077,
            2130969078,
            2130969079,
            2130969084,
            2130969085,
            2130969086,
            2130969087,
            2130969440,
            2130969441,
            2130969442,
            2130969443,
            2130969444,
            2130969454,
            2130969455,
            2130969456,
            2130969473,
            2130969474,
            2130969475,
            2130969525,
            2130969528,
            2130969564,
            2130969565,
            2130969566,
            2130969567,
            2130969568,
            2130969587,
            2130969588,
            2130969589,
    };
    /**
     * Three ids: 16842804 at position 0, then two consecutive larger ids, all named from 0 to 2.
     */
    public static final int[] StyleableSet35 = new int[] {
            16842804,
            2130968984,
            2130968985,
    };
}
