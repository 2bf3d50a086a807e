package com.calvivia.android;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
    public static final class anim {
        public static final int amin_imageview_fade_in=0x7f040000;
    }
    public static final class attr {
        public static final int centered=0x7f010029;
        public static final int selectedColor=0x7f01002a;
        public static final int strokeWidth=0x7f01002b;
        public static final int unselectedColor=0x7f01002c;
        public static final int lineWidth=0x7f010032;
        public static final int gapWidth=0x7f010033;
        public static final int adjustViewBounds=0x7f010020;
        public static final int emptyDrawable=0x7f010021;
        public static final int fillDirection=0x7f010022;
        public static final int fillColor=0x7f01002d;
        public static final int pageColor=0x7f01002e;
        public static final int radius=0x7f01002f;
        public static final int snap=0x7f010030;
        public static final int strokeColor=0x7f010031;
        public static final int vpiCirclePageIndicatorStyle=0x7f010023;
        public static final int vpiIconPageIndicatorStyle=0x7f010024;
        public static final int vpiLinePageIndicatorStyle=0x7f010025;
        public static final int vpiTitlePageIndicatorStyle=0x7f010026;
        public static final int vpiTabPageIndicatorStyle=0x7f010027;
        public static final int vpiUnderlinePageIndicatorStyle=0x7f010028;
        public static final int clipPadding=0x7f010034;
        public static final int footerColor=0x7f010035;
        public static final int footerLineHeight=0x7f010036;
        public static final int footerIndicatorStyle=0x7f010037;
        public static final int footerIndicatorHeight=0x7f010038;
        public static final int footerIndicatorUnderlinePadding=0x7f010039;
        public static final int footerPadding=0x7f01003a;
        public static final int linePosition=0x7f01003b;
        public static final int selectedBold=0x7f01003c;
        public static final int titlePadding=0x7f01003d;
        public static final int topPadding=0x7f01003e;
        public static final int fades=0x7f01003f;
        public static final int fadeDelay=0x7f010040;
        public static final int fadeLength=0x7f010041;
    }
    public static final class bool {
        public static final int default_circle_indicator_centered=0x7f0c0000;
        public static final int default_circle_indicator_snap=0x7f0c0001;
        public static final int default_underline_indicator_fades=0x7f0c0002;
    }
    public static final class color {
        public static final int default_circle_indicator_fill_color=0x7f07001c;
        public static final int default_circle_indicator_page_color=0x7f07001d;
        public static final int default_circle_indicator_stroke_color=0x7f07001e;
        public static final int default_underline_indicator_selected_color=0x7f07001f;
    }
    public static final class dimen {
        public static final int default_circle_indicator_radius=0x7f0b0005;
        public static final int default_circle_indicator_stroke_width=0x7f0b0006;
    }
    public static final class drawable {
        public static final int empty=0x7f0201eb;
        public static final int flag_afghanistan=0x7f020216;
        public static final int flag_aland_islands=0x7f020217;
        public static final int flag_alaska=0x7f020218;
        public static final int flag_albania=0x7f020219;
        public static final int flag_algeria=0x7f02021a;
        public static final int flag_america=0x7f02021b;
        public static final int flag_american_samoa=0x7f02021c;
        public static final int flag_andorra=0x7f02021d;
        public static final int flag_angola=0x7f02021e;
        public static final int flag_anguilla=0x7f02021f;
        public static final int flag_antartica=0x7f020220;
        public static final int flag_antigua_and_barbuda=0x7f020221;
        public static final int flag_argentina=0x7f020222;
        public static final int flag_armenia=0x7f020223;
        public static final int flag_aruba=0x7f020224;
        public static final int flag_australia=0x7f020225;
        public static final int flag_austria=0x7f020226;
        public static final int flag_azerbaijan=0x7f020227;
        public static final int flag_bahamas=0x7f020228;
        public static final int flag_bahrain=0x7f020229;
        public static final int flag_bangladesh=0x7f02022a;
        public static final int flag_barbados=0x7f02022b;
        public static final int flag_belarus=0x7f02022c;
        public static final int flag_belgium=0x7f02022d;
        public static final int flag_belize=0x7f02022e;
        public static final int flag_benin=0x7f02022f;
        public static final int flag_bermuda=0x7f020230;
        public static final int flag_bhutan=0x7f020231;
        public static final int flag_blank=0x7f020232;
        public static final int flag_bolivia=0x7f020233;
        public static final int flag_bonaire=0x7f020234;
        public static final int flag_bosnia=0x7f020235;
        public static final int flag_botswana=0x7f020236;
        public static final int flag_brazil=0x7f020237;
        public static final int flag_british_indian_ocean_territory=0x7f020238;
        public static final int flag_british_virgin_islands=0x7f020239;
        public static final int flag_brunei=0x7f02023a;
        public static final int flag_bulgaria=0x7f02023b;
        public static final int flag_burkina_faso=0x7f02023c;
        public static final int flag_burundi=0x7f02023d;
        public static final int flag_cambodia=0x7f02023e;
        public static final int flag_cameroon=0x7f02023f;
        public static final int flag_canada=0x7f020240;
        public static final int flag_canary_island=0x7f020241;
        public static final int flag_cape_verde=0x7f020242;
        public static final int flag_cayman_islands=0x7f020243;
        public static final int flag_central_african_republic=0x7f020244;
        public static final int flag_chad=0x7f020245;
        public static final int flag_chile=0x7f020246;
        public static final int flag_china=0x7f020247;
        public static final int flag_christmas_island=0x7f020248;
        public static final int flag_cocos_islands=0x7f020249;
        public static final int flag_colombia=0x7f02024a;
        public static final int flag_comoros=0x7f02024b;
        public static final int flag_congo=0x7f02024c;
        public static final int flag_cook_islands=0x7f02024d;
        public static final int flag_costa_rica=0x7f02024e;
        public static final int flag_cote_d_ivoire=0x7f02024f;
        public static final int flag_croatia=0x7f020250;
        public static final int flag_cuba=0x7f020251;
        public static final int flag_curacao=0x7f020252;
        public static final int flag_cyprus=0x7f020253;
        public static final int flag_czech_republic=0x7f020254;
        public static final int flag_democratic_republic_congo=0x7f020255;
        public static final int flag_democratic_republic_of_the_congo=0x7f020256;
        public static final int flag_denmark=0x7f020257;
        public static final int flag_diego_garcia_i=0x7f020258;
        public static final int flag_djibouti=0x7f020259;
        public static final int flag_dominica=0x7f02025a;
        public static final int flag_dominican_republic=0x7f02025b;
        public static final int flag_ecuador=0x7f02025c;
        public static final int flag_egypt=0x7f02025d;
        public static final int flag_el_salvador=0x7f02025e;
        public static final int flag_equatorial_guinea=0x7f02025f;
        public static final int flag_eritrea=0x7f020260;
        public static final int flag_estonia=0x7f020261;
        public static final int flag_ethiopia=0x7f020262;
        public static final int flag_euro=0x7f020263;
        public static final int flag_falkland_islands=0x7f020264;
        public static final int flag_faroe_islands=0x7f020265;
        public static final int flag_fiji=0x7f020266;
        public static final int flag_finland=0x7f020267;
        public static final int flag_france=0x7f020268;
        public static final int flag_france_guadeloupe=0x7f020269;
        public static final int flag_france_martinique=0x7f02026a;
        public static final int flag_french_polynesia=0x7f02026b;
        public static final int flag_gabon=0x7f02026c;
        public static final int flag_gambia=0x7f02026d;
        public static final int flag_georgia=0x7f02026e;
        public static final int flag_germany=0x7f02026f;
        public static final int flag_ghana=0x7f020270;
        public static final int flag_gibraltar=0x7f020271;
        public static final int flag_greece=0x7f020272;
        public static final int flag_greenland=0x7f020273;
        public static final int flag_grenada=0x7f020274;
        public static final int flag_guam=0x7f020275;
        public static final int flag_guatemala=0x7f020276;
        public static final int flag_guernsey=0x7f020277;
        public static final int flag_guinea=0x7f020278;
        public static final int flag_guinea_bissau=0x7f020279;
        public static final int flag_guyana=0x7f02027a;
        public static final int flag_haiti=0x7f02027b;
        public static final int flag_hawaii=0x7f02027c;
        public static final int flag_honduras=0x7f02027d;
        public static final int flag_hong_kong=0x7f02027e;
        public static final int flag_hungary=0x7f02027f;
        public static final int flag_iceland=0x7f020280;
        public static final int flag_india=0x7f020281;
        public static final int flag_indonesia=0x7f020282;
        public static final int flag_iran=0x7f020283;
        public static final int flag_iraq=0x7f020284;
        public static final int flag_ireland=0x7f020285;
        public static final int flag_isle_of_man=0x7f020286;
        public static final int flag_israel=0x7f020287;
        public static final int flag_italy=0x7f020288;
        public static final int flag_jamaica=0x7f020289;
        public static final int flag_japan=0x7f02028a;
        public static final int flag_jersey=0x7f02028b;
        public static final int flag_jordan=0x7f02028c;
        public static final int flag_kazakhstan=0x7f02028d;
        public static final int flag_kenya=0x7f02028e;
        public static final int flag_kiribati=0x7f02028f;
        public static final int flag_korea=0x7f020290;
        public static final int flag_kuwait=0x7f020291;
        public static final int flag_kyrgyzstan=0x7f020292;
        public static final int flag_laos=0x7f020293;
        public static final int flag_latvia=0x7f020294;
        public static final int flag_lebanon=0x7f020295;
        public static final int flag_lesotho=0x7f020296;
        public static final int flag_liberia=0x7f020297;
        public static final int flag_libya=0x7f020298;
        public static final int flag_liechtenstein=0x7f020299;
        public static final int flag_lithuania=0x7f02029a;
        public static final int flag_luxembourg=0x7f02029b;
        public static final int flag_macao=0x7f02029c;
        public static final int flag_macedonia=0x7f02029d;
        public static final int flag_madagascar=0x7f02029e;
        public static final int flag_malawi=0x7f02029f;
        public static final int flag_malaysia=0x7f0202a0;
        public static final int flag_maldives=0x7f0202a1;
        public static final int flag_mali=0x7f0202a2;
        public static final int flag_malta=0x7f0202a3;
        public static final int flag_marshall_islands=0x7f0202a4;
        public static final int flag_martinique=0x7f0202a5;
        public static final int flag_mauritania=0x7f0202a6;
        public static final int flag_mauritius=0x7f0202a7;
        public static final int flag_mexico=0x7f0202a8;
        public static final int flag_micronesia=0x7f0202a9;
        public static final int flag_moldova=0x7f0202aa;
        public static final int flag_monaco=0x7f0202ab;
        public static final int flag_mongolia=0x7f0202ac;
        public static final int flag_montenegro=0x7f0202ad;
        public static final int flag_montserrat=0x7f0202ae;
        public static final int flag_morocco=0x7f0202af;
        public static final int flag_mozambique=0x7f0202b0;
        public static final int flag_myanmar=0x7f0202b1;
        public static final int flag_namibia=0x7f0202b2;
        public static final int flag_nauru=0x7f0202b3;
        public static final int flag_nepal=0x7f0202b4;
        public static final int flag_netherlands=0x7f0202b5;
        public static final int flag_netherlands_antilles=0x7f0202b6;
        public static final int flag_new_zealand=0x7f0202b7;
        public static final int flag_nicaragua=0x7f0202b8;
        public static final int flag_niger=0x7f0202b9;
        public static final int flag_nigeria=0x7f0202ba;
        public static final int flag_niue=0x7f0202bb;
        public static final int flag_norfolk_island=0x7f0202bc;
        public static final int flag_north_korea=0x7f0202bd;
        public static final int flag_norway=0x7f0202be;
        public static final int flag_oman=0x7f0202bf;
        public static final int flag_oto=0x7f0202c0;
        public static final int flag_pakistan=0x7f0202c1;
        public static final int flag_palau=0x7f0202c2;
        public static final int flag_palestinian_territory=0x7f0202c3;
        public static final int flag_panama=0x7f0202c4;
        public static final int flag_papua_new_guinea=0x7f0202c5;
        public static final int flag_paraguay=0x7f0202c6;
        public static final int flag_peru=0x7f0202c7;
        public static final int flag_philippines=0x7f0202c8;
        public static final int flag_pitcairn_islands=0x7f0202c9;
        public static final int flag_poland=0x7f0202ca;
        public static final int flag_portugal=0x7f0202cb;
        public static final int flag_puerto_rico=0x7f0202cc;
        public static final int flag_qatar=0x7f0202cd;
        public static final int flag_romania=0x7f0202ce;
        public static final int flag_russian_federation=0x7f0202cf;
        public static final int flag_rwanda=0x7f0202d0;
        public static final int flag_saba=0x7f0202d1;
        public static final int flag_saint_barthelemy=0x7f0202d2;
        public static final int flag_saint_helena=0x7f0202d3;
        public static final int flag_saint_kitts_and_nevis=0x7f0202d4;
        public static final int flag_saint_lucia=0x7f0202d5;
        public static final int flag_saint_martin=0x7f0202d6;
        public static final int flag_saint_pierre=0x7f0202d7;
        public static final int flag_saint_vicent_and_the_grenadines=0x7f0202d8;
        public static final int flag_saipan=0x7f0202d9;
        public static final int flag_samoa=0x7f0202da;
        public static final int flag_san_marino=0x7f0202db;
        public static final int flag_sao_tome_and_principe=0x7f0202dc;
        public static final int flag_saudi_arabia=0x7f0202dd;
        public static final int flag_senegal=0x7f0202de;
        public static final int flag_serbia=0x7f0202df;
        public static final int flag_serbia_and_montenegro=0x7f0202e0;
        public static final int flag_seychelles=0x7f0202e1;
        public static final int flag_sierra_leone=0x7f0202e2;
        public static final int flag_singapore=0x7f0202e3;
        public static final int flag_sint_eustatius=0x7f0202e4;
        public static final int flag_sint_maarten=0x7f0202e5;
        public static final int flag_slovakia=0x7f0202e6;
        public static final int flag_slovenia=0x7f0202e7;
        public static final int flag_soloman_islands=0x7f0202e8;
        public static final int flag_somalia=0x7f0202e9;
        public static final int flag_south_africa=0x7f0202ea;
        public static final int flag_south_georgia=0x7f0202eb;
        public static final int flag_south_georgia_and_the_south_sandwich_islands=0x7f0202ec;
        public static final int flag_south_sudan=0x7f0202ed;
        public static final int flag_spain=0x7f0202ee;
        public static final int flag_sri_lanka=0x7f0202ef;
        public static final int flag_sudan=0x7f0202f0;
        public static final int flag_suriname=0x7f0202f1;
        public static final int flag_svalbard_and_jan_mayen=0x7f0202f2;
        public static final int flag_swaziland=0x7f0202f3;
        public static final int flag_sweden=0x7f0202f4;
        public static final int flag_switzerland=0x7f0202f5;
        public static final int flag_syria=0x7f0202f6;
        public static final int flag_taiwan=0x7f0202f7;
        public static final int flag_tajikistan=0x7f0202f8;
        public static final int flag_tanzania=0x7f0202f9;
        public static final int flag_thailand=0x7f0202fa;
        public static final int flag_tibet=0x7f0202fb;
        public static final int flag_timor_leste=0x7f0202fc;
        public static final int flag_togo=0x7f0202fd;
        public static final int flag_tokelau=0x7f0202fe;
        public static final int flag_tonga=0x7f0202ff;
        public static final int flag_trinidad_and_tobago=0x7f020300;
        public static final int flag_tristan_da_cunha=0x7f020301;
        public static final int flag_tunisia=0x7f020302;
        public static final int flag_turkey=0x7f020303;
        public static final int flag_turkmenistan=0x7f020304;
        public static final int flag_turks_and_caicos_islands=0x7f020305;
        public static final int flag_tuvalu=0x7f020306;
        public static final int flag_uae=0x7f020307;
        public static final int flag_uganda=0x7f020308;
        public static final int flag_ukraine=0x7f020309;
        public static final int flag_united_kingdom=0x7f02030a;
        public static final int flag_uruguay=0x7f02030b;
        public static final int flag_us_virgin_islands=0x7f02030c;
        public static final int flag_uzbekistan=0x7f02030d;
        public static final int flag_vanuatu=0x7f02030e;
        public static final int flag_vatican_city=0x7f02030f;
        public static final int flag_venezuela=0x7f020310;
        public static final int flag_vietnam=0x7f020311;
        public static final int flag_wallis_and_futuna=0x7f020312;
        public static final int flag_western_sahara=0x7f020313;
        public static final int flag_yemen=0x7f020314;
        public static final int flag_zaire=0x7f020315;
        public static final int flag_zambia=0x7f020316;
        public static final int flag_zanzibar=0x7f020317;
        public static final int flag_zimbabwe=0x7f020318;
    }
    public static final class id {
        public static final int horizontal=0x7f0d0014;
        public static final int none=0x7f0d0001;
        public static final int vertical=0x7f0d0015;
        public static final int triangle=0x7f0d0016;
        public static final int underline=0x7f0d0017;
        public static final int top=0x7f0d0019;
        public static final int bottom=0x7f0d0018;
    }
    public static final class integer {
        public static final int default_circle_indicator_orientation=0x7f080001;
        public static final int default_underline_indicator_fade_delay=0x7f080002;
        public static final int default_underline_indicator_fade_length=0x7f080003;
    }
    public static final class string {
        /**  Country  */
        public static final int country_afghanistan=0x7f0600dc;
        /**  Country  */
        public static final int country_aland_islands=0x7f0600f0;
        /**  Country  */
        public static final int country_albania=0x7f0600de;
        /**  Country  */
        public static final int country_algeria=0x7f0600df;
        /**  Country  */
        public static final int country_american_samoa=0x7f0600d7;
        /**  Country  */
        public static final int country_andorra=0x7f0600dd;
        /**  Country  */
        public static final int country_angola=0x7f0600e0;
        /**  Country  */
        public static final int country_anguilla=0x7f0600e2;
        /**  Country  */
        public static final int country_antarctica=0x7f060062;
        /**  Country  */
        public static final int country_antigua_and_barbuda=0x7f0600e1;
        /**  Country  */
        public static final int country_argentina=0x7f0600d6;
        /**  Country  */
        public static final int country_armenia=0x7f0600d5;
        /**  Country  */
        public static final int country_aruba=0x7f0600d4;
        /**  Country  */
        public static final int country_ascension_island=0x7f0600e3;
        /**  Country  */
        public static final int country_australia=0x7f060145;
        /**  Country  */
        public static final int country_austria=0x7f0600ee;
        /**  Country  */
        public static final int country_azerbaijan=0x7f0600db;
        /**  Country  */
        public static final int country_bahamas=0x7f0600a2;
        /**  Country  */
        public static final int country_bahrain=0x7f06009f;
        /**  Country  */
        public static final int country_bailiwick_of_jersey=0x7f060102;
        /**  Country  */
        public static final int country_bangladesh=0x7f0600a3;
        /**  Country  */
        public static final int country_barbados=0x7f0600a0;
        /**  Country  */
        public static final int country_belarus=0x7f0600a9;
        /**  Country  */
        public static final int country_belgium=0x7f0600a8;
        /**  Country  */
        public static final int country_belize=0x7f0600aa;
        /**  Country  */
        public static final int country_benin=0x7f0600a5;
        /**  Country  */
        public static final int country_bermuda=0x7f0600a4;
        /**  Country  */
        public static final int country_bhutan=0x7f0600b0;
        /**  Country  */
        public static final int country_bolivia=0x7f0600ad;
        /**  Country  */
        public static final int country_bosnia_and_herzegovina=0x7f0600ab;
        /**  Country  */
        public static final int country_botswana=0x7f0600ac;
        /**  Country  */
        public static final int country_brazil=0x7f0600b3;
        /**  Country  */
        public static final int country_british_indian_ocean_territory=0x7f0600eb;
        /**  Country  */
        public static final int country_british_virgin_islands=0x7f0600ea;
        /**  Country  */
        public static final int country_brunei=0x7f0600b4;
        /**  Country  */
        public static final int country_bulgaria=0x7f0600b2;
        /**  Country  */
        public static final int country_burkina_faso=0x7f0600af;
        /**  Country  */
        public static final int country_burundi=0x7f0600ae;
        /**  Country  */
        public static final int country_cambodia=0x7f060110;
        /**  Country  */
        public static final int country_cameroon=0x7f06010c;
        /**  Country  */
        public static final int country_canada=0x7f060111;
        /**  Country  */
        public static final int country_cape_verde=0x7f06010d;
        /**  Country  */
        public static final int country_caribbean_netherlands=0x7f060148;
        /**  Country  */
        public static final int country_cayman_islands=0x7f060113;
        /**  Country  */
        public static final int country_central_african_republic=0x7f060105;
        /**  Country  */
        public static final int country_chad=0x7f060109;
        /**  Country  */
        public static final int country_chile=0x7f06010b;
        /**  Country  */
        public static final int country_china=0x7f060104;
        /**  Country  */
        public static final int country_christmas_island=0x7f060120;
        /**  Country  */
        public static final int country_cocos_islands=0x7f060116;
        /**  Country  */
        public static final int country_collectivity_of_saint_martin=0x7f0600ba;
        /**  Country  */
        public static final int country_colombia=0x7f060118;
        /**  Country  */
        public static final int country_comoros=0x7f060114;
        /**  Country  */
        public static final int country_cook_islands=0x7f06011d;
        /**  Country  */
        public static final int country_costa_rica=0x7f060115;
        /**  Country  */
        public static final int country_cote_d_lvoire=0x7f060117;
        /**  Country  */
        public static final int country_croatia=0x7f06011f;
        /**  Country  */
        public static final int country_cuba=0x7f06011b;
        /**  Country  */
        public static final int country_curacao=0x7f06011e;
        /**  Country  */
        public static final int country_cyprus=0x7f060123;
        /**  Country  */
        public static final int country_czech_republic=0x7f06010a;
        /**  Country  */
        public static final int country_democratic_republic_of_the_congo=0x7f06011a;
        /**  Country  */
        public static final int country_denmark=0x7f06006f;
        /**  Country  */
        public static final int country_diego_garcia=0x7f060074;
        /**  Country  */
        public static final int country_djibouti=0x7f060106;
        /**  Country  */
        public static final int country_dominica=0x7f060070;
        /**  Country  */
        public static final int country_dominican_republic=0x7f060071;
        /**  Country  */
        public static final int country_east_timor=0x7f060073;
        /**  Country  */
        public static final int country_ecuador=0x7f0600e6;
        /**  Country  */
        public static final int country_egypt=0x7f0600fb;
        /**  Country  */
        public static final int country_el_salvador=0x7f0600e8;
        /**  Country  */
        public static final int country_equatorial_guinea=0x7f060103;
        /**  Country  */
        public static final int country_eritrea=0x7f0600e4;
        /**  Country  */
        public static final int country_estonia=0x7f0600e5;
        /**  Country  */
        public static final int country_ethiopia=0x7f0600e7;
        /**  Country  */
        public static final int country_falkland_islands=0x7f06013a;
        /**  Country  */
        public static final int country_faroe_islands=0x7f060137;
        /**  Country  */
        public static final int country_fench_martinique=0x7f06013e;
        /**  Country  */
        public static final int country_fiji=0x7f060141;
        /**  Country  */
        public static final int country_finland=0x7f060142;
        /**  Country  */
        public static final int country_france=0x7f06013d;
        /**  Country  */
        public static final int country_french_guiana=0x7f060140;
        /**  Country  */
        public static final int country_french_polynesia=0x7f06013f;
        /**  Country  */
        public static final int country_french_southern_and_antarctic_lands=0x7f060147;
        /**  Country  */
        public static final int country_gabon=0x7f060053;
        /**  Country  */
        public static final int country_gambia=0x7f060055;
        /**  Country  */
        public static final int country_georgia=0x7f06005a;
        /**  Country  */
        public static final int country_germany=0x7f060072;
        /**  Country  */
        public static final int country_ghana=0x7f060052;
        /**  Country  */
        public static final int country_gibraltar=0x7f060107;
        /**  Country  */
        public static final int country_greece=0x7f06005b;
        /**  Country  */
        public static final int country_greenland=0x7f06005c;
        /**  Country  */
        public static final int country_grenada=0x7f060059;
        /**  Country  */
        public static final int country_guadeloupe=0x7f060057;
        /**  Country  */
        public static final int country_guatemala=0x7f060058;
        /**  Country  */
        public static final int country_guernsey=0x7f060056;
        /**  Country  */
        public static final int country_guinea=0x7f06005d;
        /**  Country  */
        public static final int country_guinea_bissau=0x7f06005e;
        /**  Country  */
        public static final int country_guyana=0x7f060054;
        /**  Country  */
        public static final int country_haiti=0x7f0600d9;
        /**  Country  */
        public static final int country_honduras=0x7f0600ef;
        /**  Country  */
        public static final int country_hongkong=0x7f060146;
        /**  Country  */
        public static final int country_hungary=0x7f060144;
        /**  Country  */
        public static final int country_iceland=0x7f0600d8;
        /**  Country  */
        public static final int country_india=0x7f0600fd;
        /**  Country  */
        public static final int country_indonesia=0x7f0600fe;
        /**  Country  */
        public static final int country_iran=0x7f0600f8;
        /**  Country  */
        public static final int country_iraq=0x7f0600f7;
        /**  Country  */
        public static final int country_ireland=0x7f0600da;
        /**  Country  */
        public static final int country_isle_of_man=0x7f06008a;
        /**  Country  */
        public static final int country_israel=0x7f0600f9;
        /**  Country  */
        public static final int country_israel_palestinian=0x7f0600fa;
        /**  Country  */
        public static final int country_italy=0x7f0600fc;
        /**  Country  */
        public static final int country_jamaica=0x7f060100;
        /**  Country  */
        public static final int country_japan=0x7f0600ff;
        /**  Country  */
        public static final int country_jordan=0x7f0600f2;
        /**  Country  */
        public static final int country_kazakhstan=0x7f06010e;
        /**  Country  */
        public static final int country_kenya=0x7f060112;
        /**  Country  */
        public static final int country_kiribati=0x7f060122;
        /**  Country  */
        public static final int country_korea=0x7f06006e;
        /**  Country  */
        public static final int country_kuwait=0x7f06011c;
        /**  Country  */
        public static final int country_kyrgyzstan=0x7f060121;
        /**  Country  */
        public static final int country_laos=0x7f060075;
        /**  Country  */
        public static final int country_latvia=0x7f060077;
        /**  Country  */
        public static final int country_lebanon=0x7f060079;
        /**  Country  */
        public static final int country_lesotho=0x7f06007a;
        /**  Country  */
        public static final int country_liberia=0x7f060076;
        /**  Country  */
        public static final int country_libya=0x7f06007f;
        /**  Country  */
        public static final int country_liechtenein=0x7f060081;
        /**  Country  */
        public static final int country_lithuania=0x7f060080;
        /**  Country  */
        public static final int country_luxembourg=0x7f06007d;
        /**  Country  */
        public static final int country_macau=0x7f060085;
        /**  Country  */
        public static final int country_macedonia=0x7f060086;
        /**  Country  */
        public static final int country_madagascar=0x7f060082;
        /**  Country  */
        public static final int country_malawi=0x7f060087;
        /**  Country  */
        public static final int country_malaysia=0x7f060088;
        /**  Country  */
        public static final int country_maldives=0x7f060094;
        /**  Country  */
        public static final int country_mali=0x7f060089;
        /**  Country  */
        public static final int country_malta=0x7f060095;
        /**  Country  */
        public static final int country_marshall_islands=0x7f060083;
        /**  Country  */
        public static final int country_mauritania=0x7f06008f;
        /**  Country  */
        public static final int country_mauritius=0x7f06008e;
        /**  Country  */
        public static final int country_mayotte=0x7f060084;
        /**  Country  */
        public static final int country_mexico=0x7f06008b;
        /**  Country  */
        public static final int country_micronesia=0x7f06009d;
        /**  Country  */
        public static final int country_moldova=0x7f060093;
        /**  Country  */
        public static final int country_monaco=0x7f06008c;
        /**  Country  */
        public static final int country_mongolia=0x7f060096;
        /**  Country  */
        public static final int country_montenegro=0x7f060091;
        /**  Country  */
        public static final int country_montserrat=0x7f060092;
        /**  Country  */
        public static final int country_morocco=0x7f06008d;
        /**  Country  */
        public static final int country_mozambique=0x7f060090;
        /**  Country  */
        public static final int country_myanmar=0x7f06009c;
        /**  Country  */
        public static final int country_namibia=0x7f06005f;
        /**  Country  */
        public static final int country_nauru=0x7f060060;
        /**  Country  */
        public static final int country_nepal=0x7f060065;
        /**  Country  */
        public static final int country_netherlands=0x7f060064;
        /**  Country  */
        public static final int country_new_caledonia=0x7f060068;
        /**  Country  */
        public static final int country_new_zealand=0x7f060069;
        /**  Country  */
        public static final int country_nicaragua=0x7f06006c;
        /**  Country  */
        public static final int country_niger=0x7f06006b;
        /**  Country  */
        public static final int country_nigeria=0x7f060061;
        /**  Country  */
        public static final int country_niue=0x7f06006a;
        /**  Country  */
        public static final int country_norfolk_island=0x7f060067;
        /**  Country  */
        public static final int country_north_korea=0x7f0600b1;
        /**  Country  */
        public static final int country_norway=0x7f060066;
        /**  Country  */
        public static final int country_oman=0x7f0600ed;
        /**  Country  */
        public static final int country_pakistan=0x7f060133;
        /**  Country  */
        public static final int country_palau=0x7f060135;
        /**  Country  */
        public static final int country_palestinian_territory=0x7f060136;
        /**  Country  */
        public static final int country_panama=0x7f060131;
        /**  Country  */
        public static final int country_papua_new_guinea=0x7f060134;
        /**  Country  */
        public static final int country_paraguay=0x7f060132;
        /**  Country  */
        public static final int country_peru=0x7f060138;
        /**  Country  */
        public static final int country_philippines=0x7f060143;
        /**  Country  */
        public static final int country_poland=0x7f06013b;
        /**  Country  */
        public static final int country_portugal=0x7f060139;
        /**  Country  */
        public static final int country_puerto_rico=0x7f06013c;
        /**  Country  */
        public static final int country_qatar=0x7f06010f;
        /**  Country  */
        public static final int country_republic_of_the_congo=0x7f060119;
        /**  Country  */
        public static final int country_reunion=0x7f06007b;
        /**  Country  */
        public static final int country_romania=0x7f06007c;
        /**  Country  */
        public static final int country_russia=0x7f060078;
        /**  Country  */
        public static final int country_rwanda=0x7f06007e;
        /**  Country  */
        public static final int country_saint_barthelemy=0x7f0600bb;
        /**  Country  */
        public static final int country_saint_helena=0x7f0600c0;
        /**  Country  */
        public static final int country_saint_lucia=0x7f0600c1;
        /**  Country  */
        public static final int country_saipan=0x7f0600b7;
        /**  Country  */
        public static final int country_san_marino=0x7f0600b8;
        /**  Country  */
        public static final int country_sao_tome_and_principe=0x7f0600b9;
        /**  Country  */
        public static final int country_saudi_arabia=0x7f0600b6;
        /**  Country  */
        public static final int country_senegal=0x7f0600bd;
        /**  Country  */
        public static final int country_serbia=0x7f0600be;
        /**  Country  */
        public static final int country_seychelles=0x7f0600bf;
        /**  Country  */
        public static final int country_sierra_leone=0x7f0600d0;
        /**  Country  */
        public static final int country_singapore=0x7f0600d2;
        /**  Country  */
        public static final int country_sint_maarten=0x7f0600d1;
        /**  Country  */
        public static final int country_slovakia=0x7f0600cd;
        /**  Country  */
        public static final int country_slovenia=0x7f0600ce;
        /**  Country  */
        public static final int country_solomon_islands=0x7f0600c5;
        /**  Country  */
        public static final int country_somalia=0x7f0600c4;
        /**  Country  */
        public static final int country_south_africa=0x7f060063;
        /**  Country  */
        public static final int country_south_sudan=0x7f060149;
        /**  Country  */
        public static final int country_spain=0x7f0600cc;
        /**  Country  */
        public static final int country_sri_lanka=0x7f0600c8;
        /**  Country  */
        public static final int country_st_kitts_nevis=0x7f0600c3;
        /**  Country  */
        public static final int country_st_pierre_et_miquelon=0x7f0600bc;
        /**  Country  */
        public static final int country_st_vincent_and_the_grenadines=0x7f0600c2;
        /**  Country  */
        public static final int country_sudan=0x7f0600c6;
        /**  Country  */
        public static final int country_suriname=0x7f0600c7;
        /**  Country  */
        public static final int country_swaziland=0x7f0600c9;
        /**  Country  */
        public static final int country_sweden=0x7f0600ca;
        /**  Country  */
        public static final int country_switzertland=0x7f0600cb;
        /**  Country  */
        public static final int country_syria=0x7f0600cf;
        /**  Country  */
        public static final int country_taiwan=0x7f06006d;
        /**  Country  */
        public static final int country_tajikistan=0x7f060124;
        /**  Country  */
        public static final int country_tanzania=0x7f060125;
        /**  Country  */
        public static final int country_thailand=0x7f060126;
        /**  Country  */
        public static final int country_togo=0x7f06012a;
        /**  Country  */
        public static final int country_tokelau=0x7f060129;
        /**  Country  */
        public static final int country_tonga=0x7f06012b;
        /**  Country  */
        public static final int country_trinidad_and_tobago=0x7f06012f;
        /**  Country  */
        public static final int country_tristan_da_cunha=0x7f060130;
        /**  Country  */
        public static final int country_tunisia=0x7f06012e;
        /**  Country  */
        public static final int country_turkey=0x7f060128;
        /**  Country  */
        public static final int country_turkmenistan=0x7f06012c;
        /**  Country  */
        public static final int country_turks_and_caicos_islands=0x7f060127;
        /**  Country  */
        public static final int country_tuvalu=0x7f06012d;
        /**  Country  */
        public static final int country_uganda=0x7f0600f3;
        /**  Country  */
        public static final int country_ukraine=0x7f0600f6;
        /**  Country  */
        public static final int country_united_arab_emirates=0x7f0600d3;
        /**  Country  */
        public static final int country_united_kingdom=0x7f0600e9;
        /**  Country  */
        public static final int country_uruguay=0x7f0600f4;
        /**  Country  */
        public static final int country_us_virgin_islands=0x7f06009b;
        /**  Country  */
        public static final int country_usa=0x7f060097;
        /**  Country  */
        public static final int country_usa_alaska=0x7f060099;
        /**  Country  */
        public static final int country_usa_guam=0x7f060098;
        /**  Country  */
        public static final int country_usa_hawaii=0x7f06009a;
        /**  Country  */
        public static final int country_uzbekistan=0x7f0600f5;
        /**  Country  */
        public static final int country_vanuatu=0x7f06009e;
        /**  Country  */
        public static final int country_vatican_city=0x7f0600a1;
        /**  Country  */
        public static final int country_venezuela=0x7f0600a6;
        /**  Country  */
        public static final int country_vietnam=0x7f0600a7;
        /**  Country  */
        public static final int country_wallis_and_futuna_islands=0x7f0600f1;
        /**  Country  */
        public static final int country_western_samoa=0x7f0600b5;
        /**  Country  */
        public static final int country_yemen=0x7f0600ec;
        /**  Country  */
        public static final int country_zambia=0x7f060101;
        /**  Country  */
        public static final int country_zimbabwe=0x7f060108;
        /**  Capital  */
        public static final int capital_afghanistan=0x7f0601d4;
        /**  Capital  */
        public static final int capital_aland_islands=0x7f0601e8;
        /**  Capital  */
        public static final int capital_albania=0x7f0601d6;
        /**  Capital  */
        public static final int capital_algeria=0x7f0601d7;
        /**  Capital  */
        public static final int capital_american_samoa=0x7f0601cf;
        /**  Capital  */
        public static final int capital_andorra=0x7f0601d5;
        /**  Capital  */
        public static final int capital_angola=0x7f0601d8;
        /**  Capital  */
        public static final int capital_anguilla=0x7f0601da;
        /**  Capital  */
        public static final int capital_antarctica=0x7f06015a;
        /**  Capital  */
        public static final int capital_antigua_and_barbuda=0x7f0601d9;
        /**  Capital  */
        public static final int capital_argentina=0x7f0601ce;
        /**  Capital  */
        public static final int capital_armenia=0x7f0601cd;
        /**  Capital  */
        public static final int capital_aruba=0x7f0601cc;
        /**  Capital  */
        public static final int capital_ascension_island=0x7f0601db;
        /**  Capital  */
        public static final int capital_australia=0x7f06023c;
        /**  Capital  */
        public static final int capital_austria=0x7f0601e6;
        /**  Capital  */
        public static final int capital_azerbaijan=0x7f0601d3;
        /**  Capital  */
        public static final int capital_bahamas=0x7f06019a;
        /**  Capital  */
        public static final int capital_bahrain=0x7f060197;
        /**  Capital  */
        public static final int capital_bailiwick_of_jersey=0x7f0601f9;
        /**  Capital  */
        public static final int capital_bangladesh=0x7f06019b;
        /**  Capital  */
        public static final int capital_barbados=0x7f060198;
        /**  Capital  */
        public static final int capital_belarus=0x7f0601a1;
        /**  Capital  */
        public static final int capital_belgium=0x7f0601a0;
        /**  Capital  */
        public static final int capital_belize=0x7f0601a2;
        /**  Capital  */
        public static final int capital_benin=0x7f06019d;
        /**  Capital  */
        public static final int capital_bermuda=0x7f06019c;
        /**  Capital  */
        public static final int capital_bhutan=0x7f0601a8;
        /**  Capital  */
        public static final int capital_bolivia=0x7f0601a5;
        /**  Capital  */
        public static final int capital_bosnia_and_herzegovina=0x7f0601a3;
        /**  Capital  */
        public static final int capital_botswana=0x7f0601a4;
        /**  Capital  */
        public static final int capital_brazil=0x7f0601ab;
        /**  Capital  */
        public static final int capital_british_indian_ocean_territory=0x7f0601e3;
        /**  Capital  */
        public static final int capital_british_virgin_islands=0x7f0601e2;
        /**  Capital  */
        public static final int capital_brunei=0x7f0601ac;
        /**  Capital  */
        public static final int capital_bulgaria=0x7f0601aa;
        /**  Capital  */
        public static final int capital_burkina_faso=0x7f0601a7;
        /**  Capital  */
        public static final int capital_burundi=0x7f0601a6;
        /**  Capital  */
        public static final int capital_cambodia=0x7f060207;
        /**  Capital  */
        public static final int capital_cameroon=0x7f060203;
        /**  Capital  */
        public static final int capital_canada=0x7f060208;
        /**  Capital  */
        public static final int capital_cape_verde=0x7f060204;
        /**  Capital  */
        public static final int capital_caribbean_netherlands=0x7f06023f;
        /**  Capital  */
        public static final int capital_cayman_islands=0x7f06020a;
        /**  Capital  */
        public static final int capital_central_african_republic=0x7f0601fc;
        /**  Capital  */
        public static final int capital_chad=0x7f060200;
        /**  Capital  */
        public static final int capital_chile=0x7f060202;
        /**  Capital  */
        public static final int capital_china=0x7f0601fb;
        /**  Capital  */
        public static final int capital_christmas_island=0x7f060217;
        /**  Capital  */
        public static final int capital_cocos_islands=0x7f06020d;
        /**  Capital  */
        public static final int capital_collectivity_of_saint_martin=0x7f0601b2;
        /**  Capital  */
        public static final int capital_colombia=0x7f06020f;
        /**  Capital  */
        public static final int capital_comoros=0x7f06020b;
        /**  Capital  */
        public static final int capital_cook_islands=0x7f060214;
        /**  Capital  */
        public static final int capital_costa_rica=0x7f06020c;
        /**  Capital  */
        public static final int capital_cote_d_lvoire=0x7f06020e;
        /**  Capital  */
        public static final int capital_croatia=0x7f060216;
        /**  Capital  */
        public static final int capital_cuba=0x7f060212;
        /**  Capital  */
        public static final int capital_curacao=0x7f060215;
        /**  Capital  */
        public static final int capital_cyprus=0x7f06021a;
        /**  Capital  */
        public static final int capital_czech_republic=0x7f060201;
        /**  Capital  */
        public static final int capital_democratic_republic_of_the_congo=0x7f060211;
        /**  Capital  */
        public static final int capital_denmark=0x7f060167;
        /**  Capital  */
        public static final int capital_diego_garcia=0x7f06016c;
        /**  Capital  */
        public static final int capital_djibouti=0x7f0601fd;
        /**  Capital  */
        public static final int capital_dominica=0x7f060168;
        /**  Capital  */
        public static final int capital_dominican_republic=0x7f060169;
        /**  Capital  */
        public static final int capital_east_timor=0x7f06016b;
        /**  Capital  */
        public static final int capital_ecuador=0x7f0601de;
        /**  Capital  */
        public static final int capital_egypt=0x7f0601f2;
        /**  Capital  */
        public static final int capital_el_salvador=0x7f0601e0;
        /**  Capital  */
        public static final int capital_equatorial_guinea=0x7f0601fa;
        /**  Capital  */
        public static final int capital_eritrea=0x7f0601dc;
        /**  Capital  */
        public static final int capital_estonia=0x7f0601dd;
        /**  Capital  */
        public static final int capital_ethiopia=0x7f0601df;
        /**  Capital  */
        public static final int capital_falkland_islands=0x7f060231;
        /**  Capital  */
        public static final int capital_faroe_islands=0x7f06022e;
        /**  Capital  */
        public static final int capital_fench_martinique=0x7f060235;
        /**  Capital  */
        public static final int capital_fiji=0x7f060238;
        /**  Capital  */
        public static final int capital_finland=0x7f060239;
        /**  Capital  */
        public static final int capital_france=0x7f060234;
        /**  Capital  */
        public static final int capital_french_guiana=0x7f060237;
        /**  Capital  */
        public static final int capital_french_polynesia=0x7f060236;
        /**  Capital  */
        public static final int capital_french_southern_and_antarctic_lands=0x7f06023e;
        /**  Capital  */
        public static final int capital_gabon=0x7f06014b;
        /**  Capital  */
        public static final int capital_gambia=0x7f06014d;
        /**  Capital  */
        public static final int capital_georgia=0x7f060152;
        /**  Capital  */
        public static final int capital_germany=0x7f06016a;
        /**  Capital  */
        public static final int capital_ghana=0x7f06014a;
        /**  Capital  */
        public static final int capital_gibraltar=0x7f0601fe;
        /**  Capital  */
        public static final int capital_greece=0x7f060153;
        /**  Capital  */
        public static final int capital_greenland=0x7f060154;
        /**  Capital  */
        public static final int capital_grenada=0x7f060151;
        /**  Capital  */
        public static final int capital_guadeloupe=0x7f06014f;
        /**  Capital  */
        public static final int capital_guatemala=0x7f060150;
        /**  Capital  */
        public static final int capital_guernsey=0x7f06014e;
        /**  Capital  */
        public static final int capital_guinea=0x7f060155;
        /**  Capital  */
        public static final int capital_guinea_bissau=0x7f060156;
        /**  Capital  */
        public static final int capital_guyana=0x7f06014c;
        /**  Capital  */
        public static final int capital_haiti=0x7f0601d1;
        /**  Capital  */
        public static final int capital_honduras=0x7f0601e7;
        /**  Capital  */
        public static final int capital_hongkong=0x7f06023d;
        /**  Capital  */
        public static final int capital_hungary=0x7f06023b;
        /**  Capital  */
        public static final int capital_iceland=0x7f0601d0;
        /**  Capital  */
        public static final int capital_india=0x7f0601f4;
        /**  Capital  */
        public static final int capital_indonesia=0x7f0601f5;
        /**  Capital  */
        public static final int capital_iran=0x7f0601f0;
        /**  Capital  */
        public static final int capital_iraq=0x7f0601ef;
        /**  Capital  */
        public static final int capital_ireland=0x7f0601d2;
        /**  Capital  */
        public static final int capital_isle_of_man=0x7f060182;
        /**  Capital  */
        public static final int capital_israel=0x7f0601f1;
        /**  Capital  */
        public static final int capital_italy=0x7f0601f3;
        /**  Capital  */
        public static final int capital_jamaica=0x7f0601f7;
        /**  Capital  */
        public static final int capital_japan=0x7f0601f6;
        /**  Capital  */
        public static final int capital_jordan=0x7f0601ea;
        /**  Capital  */
        public static final int capital_kazakhstan=0x7f060205;
        /**  Capital  */
        public static final int capital_kenya=0x7f060209;
        /**  Capital  */
        public static final int capital_kiribati=0x7f060219;
        /**  Capital  */
        public static final int capital_korea=0x7f060166;
        /**  Capital  */
        public static final int capital_kuwait=0x7f060213;
        /**  Capital  */
        public static final int capital_kyrgyzstan=0x7f060218;
        /**  Capital  */
        public static final int capital_laos=0x7f06016d;
        /**  Capital  */
        public static final int capital_latvia=0x7f06016f;
        /**  Capital  */
        public static final int capital_lebanon=0x7f060171;
        /**  Capital  */
        public static final int capital_lesotho=0x7f060172;
        /**  Capital  */
        public static final int capital_liberia=0x7f06016e;
        /**  Capital  */
        public static final int capital_libya=0x7f060177;
        /**  Capital  */
        public static final int capital_liechtenein=0x7f060179;
        /**  Capital  */
        public static final int capital_lithuania=0x7f060178;
        /**  Capital  */
        public static final int capital_luxembourg=0x7f060175;
        /**  Capital  */
        public static final int capital_macau=0x7f06017d;
        /**  Capital  */
        public static final int capital_macedonia=0x7f06017e;
        /**  Capital  */
        public static final int capital_madagascar=0x7f06017a;
        /**  Capital  */
        public static final int capital_malawi=0x7f06017f;
        /**  Capital  */
        public static final int capital_malaysia=0x7f060180;
        /**  Capital  */
        public static final int capital_maldives=0x7f06018c;
        /**  Capital  */
        public static final int capital_mali=0x7f060181;
        /**  Capital  */
        public static final int capital_malta=0x7f06018d;
        /**  Capital  */
        public static final int capital_marshall_islands=0x7f06017b;
        /**  Capital  */
        public static final int capital_mauritania=0x7f060187;
        /**  Capital  */
        public static final int capital_mauritius=0x7f060186;
        /**  Capital  */
        public static final int capital_mayotte=0x7f06017c;
        /**  Capital  */
        public static final int capital_mexico=0x7f060183;
        /**  Capital  */
        public static final int capital_micronesia=0x7f060195;
        /**  Capital  */
        public static final int capital_moldova=0x7f06018b;
        /**  Capital  */
        public static final int capital_monaco=0x7f060184;
        /**  Capital  */
        public static final int capital_mongolia=0x7f06018e;
        /**  Capital  */
        public static final int capital_montenegro=0x7f060189;
        /**  Capital  */
        public static final int capital_montserrat=0x7f06018a;
        /**  Capital  */
        public static final int capital_morocco=0x7f060185;
        /**  Capital  */
        public static final int capital_mozambique=0x7f060188;
        /**  Capital  */
        public static final int capital_myanmar=0x7f060194;
        /**  Capital  */
        public static final int capital_namibia=0x7f060157;
        /**  Capital  */
        public static final int capital_nauru=0x7f060158;
        /**  Capital  */
        public static final int capital_nepal=0x7f06015d;
        /**  Capital  */
        public static final int capital_netherlands=0x7f06015c;
        /**  Capital  */
        public static final int capital_new_caledonia=0x7f060160;
        /**  Capital  */
        public static final int capital_new_zealand=0x7f060161;
        /**  Capital  */
        public static final int capital_nicaragua=0x7f060164;
        /**  Capital  */
        public static final int capital_niger=0x7f060163;
        /**  Capital  */
        public static final int capital_nigeria=0x7f060159;
        /**  Capital  */
        public static final int capital_niue=0x7f060162;
        /**  Capital  */
        public static final int capital_norfolk_island=0x7f06015f;
        /**  Capital  */
        public static final int capital_north_korea=0x7f0601a9;
        /**  Capital  */
        public static final int capital_norway=0x7f06015e;
        /**  Capital  */
        public static final int capital_oman=0x7f0601e5;
        /**  Capital  */
        public static final int capital_pakistan=0x7f06022a;
        /**  Capital  */
        public static final int capital_palau=0x7f06022c;
        /**  Capital  */
        public static final int capital_palestinian_territory=0x7f06022d;
        /**  Capital  */
        public static final int capital_panama=0x7f060228;
        /**  Capital  */
        public static final int capital_papua_new_guinea=0x7f06022b;
        /**  Capital  */
        public static final int capital_paraguay=0x7f060229;
        /**  Capital  */
        public static final int capital_peru=0x7f06022f;
        /**  Capital  */
        public static final int capital_philippines=0x7f06023a;
        /**  Capital  */
        public static final int capital_poland=0x7f060232;
        /**  Capital  */
        public static final int capital_portugal=0x7f060230;
        /**  Capital  */
        public static final int capital_puerto_rico=0x7f060233;
        /**  Capital  */
        public static final int capital_qatar=0x7f060206;
        /**  Capital  */
        public static final int capital_republic_of_the_congo=0x7f060210;
        /**  Capital  */
        public static final int capital_reunion=0x7f060173;
        /**  Capital  */
        public static final int capital_romania=0x7f060174;
        /**  Capital  */
        public static final int capital_russia=0x7f060170;
        /**  Capital  */
        public static final int capital_rwanda=0x7f060176;
        /**  Capital  */
        public static final int capital_saint_barthelemy=0x7f0601b3;
        /**  Capital  */
        public static final int capital_saint_helena=0x7f0601b8;
        /**  Capital  */
        public static final int capital_saint_lucia=0x7f0601b9;
        /**  Capital  */
        public static final int capital_saipan=0x7f0601af;
        /**  Capital  */
        public static final int capital_san_marino=0x7f0601b0;
        /**  Capital  */
        public static final int capital_sao_tome_and_principe=0x7f0601b1;
        /**  Capital  */
        public static final int capital_saudi_arabia=0x7f0601ae;
        /**  Capital  */
        public static final int capital_senegal=0x7f0601b5;
        /**  Capital  */
        public static final int capital_serbia=0x7f0601b6;
        /**  Capital  */
        public static final int capital_seychelles=0x7f0601b7;
        /**  Capital  */
        public static final int capital_sierra_leone=0x7f0601c8;
        /**  Capital  */
        public static final int capital_singapore=0x7f0601ca;
        /**  Capital  */
        public static final int capital_sint_maarten=0x7f0601c9;
        /**  Capital  */
        public static final int capital_slovakia=0x7f0601c5;
        /**  Capital  */
        public static final int capital_slovenia=0x7f0601c6;
        /**  Capital  */
        public static final int capital_solomon_islands=0x7f0601bd;
        /**  Capital  */
        public static final int capital_somalia=0x7f0601bc;
        /**  Capital  */
        public static final int capital_south_africa=0x7f06015b;
        /**  Capital  */
        public static final int capital_south_sudan=0x7f060240;
        /**  Capital  */
        public static final int capital_spain=0x7f0601c4;
        /**  Capital  */
        public static final int capital_sri_lanka=0x7f0601c0;
        /**  Capital  */
        public static final int capital_st_kitts_nevis=0x7f0601bb;
        /**  Capital  */
        public static final int capital_st_pierre_et_miquelon=0x7f0601b4;
        /**  Capital  */
        public static final int capital_st_vincent_and_the_grenadines=0x7f0601ba;
        /**  Capital  */
        public static final int capital_sudan=0x7f0601be;
        /**  Capital  */
        public static final int capital_suriname=0x7f0601bf;
        /**  Capital  */
        public static final int capital_swaziland=0x7f0601c1;
        /**  Capital  */
        public static final int capital_sweden=0x7f0601c2;
        /**  Capital  */
        public static final int capital_switzertland=0x7f0601c3;
        /**  Capital  */
        public static final int capital_syria=0x7f0601c7;
        /**  Capital  */
        public static final int capital_taiwan=0x7f060165;
        /**  Capital  */
        public static final int capital_tajikistan=0x7f06021b;
        /**  Capital  */
        public static final int capital_tanzania=0x7f06021c;
        /**  Capital  */
        public static final int capital_thailand=0x7f06021d;
        /**  Capital  */
        public static final int capital_togo=0x7f060221;
        /**  Capital  */
        public static final int capital_tokelau=0x7f060220;
        /**  Capital  */
        public static final int capital_tonga=0x7f060222;
        /**  Capital  */
        public static final int capital_trinidad_and_tobago=0x7f060226;
        /**  Capital  */
        public static final int capital_tristan_da_cunha=0x7f060227;
        /**  Capital  */
        public static final int capital_tunisia=0x7f060225;
        /**  Capital  */
        public static final int capital_turkey=0x7f06021f;
        /**  Capital  */
        public static final int capital_turkmenistan=0x7f060223;
        /**  Capital  */
        public static final int capital_turks_and_caicos_islands=0x7f06021e;
        /**  Capital  */
        public static final int capital_tuvalu=0x7f060224;
        /**  Capital  */
        public static final int capital_uganda=0x7f0601eb;
        /**  Capital  */
        public static final int capital_ukraine=0x7f0601ee;
        /**  Capital  */
        public static final int capital_united_arab_emirates=0x7f0601cb;
        /**  Capital  */
        public static final int capital_united_kingdom=0x7f0601e1;
        /**  Capital  */
        public static final int capital_uruguay=0x7f0601ec;
        /**  Capital  */
        public static final int capital_us_virgin_islands=0x7f060193;
        /**  Capital  */
        public static final int capital_usa=0x7f06018f;
        /**  Capital  */
        public static final int capital_usa_alaska=0x7f060191;
        /**  Capital  */
        public static final int capital_usa_guam=0x7f060190;
        /**  Capital  */
        public static final int capital_usa_hawaii=0x7f060192;
        /**  Capital  */
        public static final int capital_uzbekistan=0x7f0601ed;
        /**  Capital  */
        public static final int capital_vanuatu=0x7f060196;
        /**  Capital  */
        public static final int capital_vatican_city=0x7f060199;
        /**  Capital  */
        public static final int capital_venezuela=0x7f06019e;
        /**  Capital  */
        public static final int capital_vietnam=0x7f06019f;
        /**  Capital  */
        public static final int capital_wallis_and_futuna_islands=0x7f0601e9;
        /**  Capital  */
        public static final int capital_western_samoa=0x7f0601ad;
        /**  Capital  */
        public static final int capital_yemen=0x7f0601e4;
        /**  Capital  */
        public static final int capital_zambia=0x7f0601f8;
        /**  Capital  */
        public static final int capital_zimbabwe=0x7f0601ff;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f090004;
        public static final int AppTheme=0x7f090005;
    }
    public static final class styleable {
        /**  Attribute ids of a CirclePageIndicator; the CirclePageIndicator_* constants are indexes into it.  */
        public static final int[] CirclePageIndicator={
            0x010100c4, 0x010100d4, 0x7f010029, 0x7f01002b,
            0x7f01002d, 0x7f01002e, 0x7f01002f, 0x7f010030,
            0x7f010031
        };
        public static final int CirclePageIndicator_android_background=1;
        public static final int CirclePageIndicator_android_orientation=0;
        public static final int CirclePageIndicator_centered=2;
        public static final int CirclePageIndicator_fillColor=4;
        public static final int CirclePageIndicator_pageColor=5;
        public static final int CirclePageIndicator_radius=6;
        public static final int CirclePageIndicator_snap=7;
        public static final int CirclePageIndicator_strokeColor=8;
        public static final int CirclePageIndicator_strokeWidth=3;
        /**  Attribute ids of an ImageViewEx; the ImageViewEx_* constants are indexes into it.  */
        public static final int[] ImageViewEx={
            0x7f010020, 0x7f010021, 0x7f010022
        };
        public static final int ImageViewEx_adjustViewBounds=0;
        public static final int ImageViewEx_emptyDrawable=1;
        public static final int ImageViewEx_fillDirection=2;
        /**  Attribute ids of a LinePageIndicator; the LinePageIndicator_* constants are indexes into it.  */
        public static final int[] LinePageIndicator={
            0x010100d4, 0x7f010029, 0x7f01002a, 0x7f01002b,
            0x7f01002c, 0x7f010032, 0x7f010033
        };
        public static final int LinePageIndicator_android_background=0;
        public static final int LinePageIndicator_centered=1;
        public static final int LinePageIndicator_selectedColor=2;
        public static final int LinePageIndicator_strokeWidth=3;
        public static final int LinePageIndicator_unselectedColor=4;
        public static final int LinePageIndicator_lineWidth=5;
        public static final int LinePageIndicator_gapWidth=6;
        /**  Attribute ids of a TitlePageIndicator; the TitlePageIndicator_* constants are indexes into it.  */
        public static final int[] TitlePageIndicator={
            0x01010095, 0x01010098, 0x010100d4, 0x7f01002a,
            0x7f010034, 0x7f010035, 0x7f010036, 0x7f010037,
            0x7f010038, 0x7f010039, 0x7f01003a, 0x7f01003b,
            0x7f01003c, 0x7f01003d, 0x7f01003e
        };
        public static final int TitlePageIndicator_android_textSize=0;
        public static final int TitlePageIndicator_android_textColor=1;
        public static final int TitlePageIndicator_android_background=2;
        public static final int TitlePageIndicator_selectedColor=3;
        public static final int TitlePageIndicator_clipPadding=4;
        public static final int TitlePageIndicator_footerColor=5;
        public static final int TitlePageIndicator_footerLineHeight=6;
        public static final int TitlePageIndicator_footerIndicatorStyle=7;
        public static final int TitlePageIndicator_footerIndicatorHeight=8;
        public static final int TitlePageIndicator_footerIndicatorUnderlinePadding=9;
        public static final int TitlePageIndicator_footerPadding=10;
        public static final int TitlePageIndicator_linePosition=11;
        public static final int TitlePageIndicator_selectedBold=12;
        public static final int TitlePageIndicator_titlePadding=13;
        public static final int TitlePageIndicator_topPadding=14;
        /**  Attribute ids of an UnderlinePageIndicator; the UnderlinePageIndicator_* constants are indexes into it.  */
        public static final int[] UnderlinePageIndicator={
            0x010100d4, 0x7f01002a, 0x7f01003f, 0x7f010040,
            0x7f010041
        };
        public static final int UnderlinePageIndicator_android_background=0;
        public static final int UnderlinePageIndicator_selectedColor=1;
        public static final int UnderlinePageIndicator_fades=2;
        public static final int UnderlinePageIndicator_fadeDelay=3;
        public static final int UnderlinePageIndicator_fadeLength=4;
        /**  Theme attribute ids for the indicator styles; the ViewPagerIndicator_* constants are indexes into it.  */
        public static final int[] ViewPagerIndicator={
            0x7f010023, 0x7f010024, 0x7f010025, 0x7f010026,
            0x7f010027, 0x7f010028
        };
        public static final int ViewPagerIndicator_vpiCirclePageIndicatorStyle=0;
        public static final int ViewPagerIndicator_vpiIconPageIndicatorStyle=1;
        public static final int ViewPagerIndicator_vpiLinePageIndicatorStyle=2;
        public static final int ViewPagerIndicator_vpiTitlePageIndicatorStyle=3;
        public static final int ViewPagerIndicator_vpiTabPageIndicatorStyle=4;
        public static final int ViewPagerIndicator_vpiUnderlinePageIndicatorStyle=5;
    }
}
