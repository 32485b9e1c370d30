/*
 * Defines a flat table of int response codes, each constant named after its own numeric value,
 * with no methods or logic. Blank lines group the values into bands, but the bands are not in
 * ascending order. The names say nothing about meaning, so the code that compares results against
 * them decides what each stands for. Two pairs of constants share a value, which matters wherever
 * the codes serve as switch case labels or map keys.
 */
package com.video.lizhi.common;

/**
 * 响应码统一定义
 */
public class ResponseCodes {

    /**
     * Each name embeds its value, so changing a value without renaming leaves a name that no
     * longer matches it. A new code needs a new constant whose name states the new number.
     */
    public static final int CODE_4097 = 4097;
    public static final int CODE_4098 = 4098;
    public static final int CODE_4099 = 4099;

    /**
     * 4100 and 4105 through 4111 have no constant, so those values match nothing in this table.
     */
    public static final int CODE_4101 = 4101;
    public static final int CODE_4102 = 4102;
    public static final int CODE_4103 = 4103;
    public static final int CODE_4104 = 4104;

    public static final int CODE_4112 = 4112;
    public static final int CODE_4113 = 4113;
    public static final int CODE_4114 = 4114;
    public static final int CODE_4115 = 4115;

    public static final int CODE_4370 = 4370;
    public static final int CODE_4371 = 4371;

    public static final int CODE_4385 = 4385;
    public static final int CODE_4386 = 4386;
    public static final int CODE_4387 = 4387;

    public static final int CODE_6145 = 6145;
    public static final int CODE_6146 = 6146;
    public static final int CODE_6153 = 6153;

    public static final int CODE_6180 = 6180;

    public static final int CODE_6229 = 6229;
    public static final int CODE_6230 = 6230;
    public static final int CODE_6231 = 6231;

    public static final int CODE_10349 = 10349;
    public static final int CODE_10350 = 10350;
    public static final int CODE_10351 = 10351;

    public static final int CODE_12290 = 12290;
    public static final int CODE_12294 = 12294;

    public static final int CODE_12304 = 12304;
    public static final int CODE_12308 = 12308;
    public static final int CODE_12310 = 12310;
    public static final int CODE_12311 = 12311;
    public static final int CODE_12321 = 12321;

    public static final int CODE_12328 = 12328;
    public static final int CODE_12336 = 12336;
    public static final int CODE_12337 = 12337;
    public static final int CODE_12338 = 12338;
    public static final int CODE_12340 = 12340;

    public static final int CODE_16385 = 16385;
    public static final int CODE_16386 = 16386;

    public static final int CODE_20481 = 20481;
    public static final int CODE_20482 = 20482;
    public static final int CODE_20483 = 20483;
    /**
     * CODE_20484_A and CODE_20484_D are both 20484. Only one of them can be a case label in a
     * given switch, because Java rejects the second as a duplicate. A map keyed by these codes
     * holds a single entry for both.
     */
    public static final int CODE_20484_A = 20484;
    public static final int CODE_20484_D = 20484;
    /**
     * CODE_20485_E and CODE_20485_G repeat the same pattern with the value 20485.
     */
    public static final int CODE_20485_E = 20485;
    public static final int CODE_20485_G = 20485;
    public static final int CODE_20486 = 20486;
    public static final int CODE_20487 = 20487;
    public static final int CODE_20488 = 20488;
    public static final int CODE_20489 = 20489;
    public static final int CODE_20496 = 20496;

    public static final int CODE_20516 = 20516;
    public static final int CODE_20517 = 20517;
    public static final int CODE_20518 = 20518;
    public static final int CODE_20519 = 20519;

    public static final int CODE_21760 = 21760;
    public static final int CODE_21761 = 21761;
    public static final int CODE_21762 = 21762;
    public static final int CODE_21763 = 21763;
    public static final int CODE_21764 = 21764;
    public static final int CODE_21765 = 21765;
    public static final int CODE_21766 = 21766;
    public static final int CODE_21767 = 21767;
    public static final int CODE_21768 = 21768;
    public static final int CODE_21769 = 21769;
    public static final int CODE_21776 = 21776;
    public static final int CODE_21793 = 21793;
    public static final int CODE_21794 = 21794;
    public static final int CODE_21795 = 21795;
    public static final int CODE_21796 = 21796;
    public static final int CODE_21797 = 21797;
    public static final int CODE_21798 = 21798;
    public static final int CODE_21799 = 21799;
    public static final int CODE_21800 = 21800;
    public static final int CODE_21801 = 21801;
    public static final int CODE_21808 = 21808;
    public static final int CODE_21873 = 21873;
    public static final int CODE_21874 = 21874;
    public static final int CODE_21876 = 21876;
    public static final int CODE_21880 = 21880;
    public static final int CODE_21888 = 21888;

    /**
     * From this band on, values exceed 32767, so narrowing one to short wraps it to a negative
     * number. For example, 36864 becomes 36864 - 65536 = -28672.
     */
    public static final int CODE_36864 = 36864;
    public static final int CODE_36865 = 36865;
    public static final int CODE_36866 = 36866;
    public static final int CODE_36867 = 36867;

    public static final int CODE_36869 = 36869;
    public static final int CODE_36870 = 36870;
    public static final int CODE_36873 = 36873;
    public static final int CODE_36882 = 36882;
    public static final int CODE_36883 = 36883;
    public static final int CODE_36887 = 36887;
    public static final int CODE_36888 = 36888;
    public static final int CODE_36889 = 36889;
    public static final int CODE_36899 = 36899;
    public static final int CODE_37017 = 37017;

    /**
     * 32774 and 32777 are declared after the 36864 to 37017 band, so declaration order is not
     * numeric order. Nothing that walks the constants in declaration order can assume they are
     * sorted.
     */
    public static final int CODE_32774 = 32774;
    public static final int CODE_32777 = 32777;

    /**
     * 65537 and above do not fit in a char or short; for example, 65537 cast to either becomes
     * 65537 - 65536 = 1.
     */
    public static final int CODE_65537 = 65537;
    public static final int CODE_65539 = 65539;
    public static final int CODE_65540 = 65540;
    public static final int CODE_65543 = 65543;
    public static final int CODE_65553 = 65553;
    public static final int CODE_65554 = 65554;
    public static final int CODE_65555 = 65555;
    public static final int CODE_65556 = 65556;
    public static final int CODE_65558 = 65558;
    public static final int CODE_65559 = 65559;

    public static final int CODE_67585 = 67585;
    public static final int CODE_67586 = 67586;
    public static final int CODE_67587 = 67587;

    public static final int CODE_328293 = 328293;
    public static final int CODE_328294 = 328294;

    public static final int CODE_348262 = 348262;

    public static final int CODE_615509 = 615509;
    public static final int CODE_615510 = 615510;
    public static final int CODE_615511 = 615511;
    public static final int CODE_615512 = 615512;
    public static final int CODE_615525 = 615525;
    public static final int CODE_615529 = 615529;

    /**
     * The largest values in the table, 9782548 and 9782550, still fit easily in int, so no code
     * here needs long.
     */
    public static final int CODE_9782548 = 9782548;
    public static final int CODE_9782550 = 9782550;

    /**
     * The 2352 to 2407 band is declared last, although its values are the smallest in the class.
     * The gaps at 2353, 2362 to 2367 and 2388 to 2399 have no constant, so those values match
     * nothing here.
     */
    public static final int CODE_2352 = 2352;
    public static final int CODE_2354 = 2354;
    public static final int CODE_2355 = 2355;
    public static final int CODE_2356 = 2356;
    public static final int CODE_2357 = 2357;
    public static final int CODE_2358 = 2358;
    public static final int CODE_2359 = 2359;
    public static final int CODE_2360 = 2360;
    public static final int CODE_2361 = 2361;
    public static final int CODE_2368 = 2368;
    public static final int CODE_2369 = 2369;
    public static final int CODE_2370 = 2370;
    public static final int CODE_2371 = 2371;
    public static final int CODE_2372 = 2372;
    public static final int CODE_2374 = 2374;
    public static final int CODE_2375 = 2375;
    public static final int CODE_2377 = 2377;
    public static final int CODE_2384 = 2384;
    public static final int CODE_2385 = 2385;
    public static final int CODE_2386 = 2386;
    public static final int CODE_2387 = 2387;
    public static final int CODE_2400 = 2400;
    public static final int CODE_2401 = 2401;
    public static final int CODE_2402 = 2402;
    public static final int CODE_2403 = 2403;
    public static final int CODE_2404 = 2404;
    public static final int CODE_2405 = 2405;
    public static final int CODE_2406 = 2406;
    public static final int CODE_2407 = 2407;
}
