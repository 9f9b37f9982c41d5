package com.lin.midea;

/**
 * Drawable resource ids. The 275 values run consecutively in name order, from about_bkg
 * (2130837504) to white_bg (2130837778). A drawable whose name sorts into the middle would shift
 * every later value, so persist names, never these ints. Being static final ints, they are inlined
 * into callers at compile time.
 */
public final class R$drawable {
    public static final int about_bkg = 2130837504;
    public static final int attitude_like3 = 2130837505;
    public static final int bg = 2130837506;
    public static final int bg_signature_ctrlbar = 2130837507;
    /**
     * bg_topbar, top_bar_bg and topbar_bg are three different drawables, with the values
     * 2130837508, 2130837756 and 2130837760.
     */
    public static final int bg_topbar = 2130837508;
    public static final int bglor = 2130837509;
    public static final int bgwhite = 2130837510;
    /**
     * This is not R$color.blue. The shared name does not make the two interchangeable, and their
     * values differ.
     */
    public static final int blue = 2130837511;
    public static final int book_content_bg = 2130837512;
    public static final int btmfavorbtn = 2130837513;
    public static final int btmfavorbtn_sel = 2130837514;
    public static final int btmfavorbtnora = 2130837515;
    public static final int btmfavorbtnora_sel = 2130837516;
    public static final int btn_an1 = 2130837517;
    /**
     * btn_attention, btn_attention_nor and btn_attention_sel are three separate drawables. The
     * base name has its own value and is not an alias of either state. R$string.btn_attention is
     * another resource again.
     */
    public static final int btn_attention = 2130837518;
    public static final int btn_attention_nor = 2130837519;
    public static final int btn_attention_sel = 2130837520;
    public static final int btn_blue_sure = 2130837521;
    public static final int btn_category = 2130837522;
    /**
     * btn_chatbtn, btn_chatbtn_normal and btn_chatbtn_press are three separate ids, each with its
     * own value.
     */
    public static final int btn_chatbtn = 2130837523;
    public static final int btn_chatbtn_normal = 2130837524;
    public static final int btn_chatbtn_press = 2130837525;
    public static final int btn_chatfrom = 2130837526;
    public static final int btn_chatto = 2130837527;
    public static final int btn_message = 2130837528;
    public static final int btn_refrensh = 2130837529;
    public static final int btn_say = 2130837530;
    public static final int btn_send_normal = 2130837531;
    public static final int btn_send_press = 2130837532;
    public static final int btn_smiley_normal = 2130837533;
    public static final int btn_smiley_press = 2130837534;
    public static final int btn_text_conform = 2130837535;
    public static final int btn_title_left = 2130837536;
    public static final int btn_title_right = 2130837537;
    public static final int btn_word = 2130837538;
    public static final int button_danbao_fenxiang = 2130837539;
    public static final int button_danbao_shoujinzazhi = 2130837540;
    public static final int button_danbao_xihuan = 2130837541;
    public static final int camera_background = 2130837542;
    public static final int chatfrom_bg_normal = 2130837543;
    public static final int chatfrom_bg_pressed = 2130837544;
    public static final int chatto_bg_normal = 2130837545;
    public static final int chatto_bg_pressed = 2130837546;
    public static final int comment_icon = 2130837547;
    public static final int comments_backdrop = 2130837548;
    public static final int dabian = 2130837549;
    public static final int default_avatar = 2130837550;
    public static final int default_avatar_shadow = 2130837551;
    public static final int detail_pic_loading = 2130837552;
    public static final int di2 = 2130837553;
    public static final int divider_line = 2130837554;
    public static final int drawable_border = 2130837555;
    public static final int edit_text = 2130837556;
    public static final int editgroup_item_bg = 2130837557;
    /**
     * face217 to face297 are 81 consecutive ids, so face n equals face217 + (n - 217) for n from
     * 217 to 297. For example, face250 = 2130837558 + 33 = 2130837591. Outside that range the sum
     * lands on an unrelated drawable: 216 gives editgroup_item_bg and 298 gives
     * find_more_friend_shake.
     */
    public static final int face217 = 2130837558;
    public static final int face218 = 2130837559;
    public static final int face219 = 2130837560;
    public static final int face220 = 2130837561;
    public static final int face221 = 2130837562;
    public static final int face222 = 2130837563;
    public static final int face223 = 2130837564;
    public static final int face224 = 2130837565;
    public static final int face225 = 2130837566;
    public static final int face226 = 2130837567;
    public static final int face227 = 2130837568;
    public static final int face228 = 2130837569;
    public static final int face229 = 2130837570;
    public static final int face230 = 2130837571;
    public static final int face231 = 2130837572;
    public static final int face232 = 2130837573;
    public static final int face233 = 2130837574;
    public static final int face234 = 2130837575;
    public static final int face235 = 2130837576;
    public static final int face236 = 2130837577;
    public static final int face237 = 2130837578;
    public static final int face238 = 2130837579;
    public static final int face239 = 2130837580;
    public static final int face240 = 2130837581;
    public static final int face241 = 2130837582;
    public static final int face242 = 2130837583;
    public static final int face243 = 2130837584;
    public static final int face244 = 2130837585;
    public static final int face245 = 2130837586;
    public static final int face246 = 2130837587;
    public static final int face247 = 2130837588;
    public static final int face248 = 2130837589;
    public static final int face249 = 2130837590;
    public static final int face250 = 2130837591;
    public static final int face251 = 2130837592;
    public static final int face252 = 2130837593;
    public static final int face253 = 2130837594;
    public static final int face254 = 2130837595;
    public static final int face255 = 2130837596;
    public static final int face256 = 2130837597;
    public static final int face257 = 2130837598;
    public static final int face258 = 2130837599;
    public static final int face259 = 2130837600;
    public static final int face260 = 2130837601;
    public static final int face261 = 2130837602;
    public static final int face262 = 2130837603;
    public static final int face263 = 2130837604;
    public static final int face264 = 2130837605;
    public static final int face265 = 2130837606;
    public static final int face266 = 2130837607;
    public static final int face267 = 2130837608;
    public static final int face268 = 2130837609;
    public static final int face269 = 2130837610;
    public static final int face270 = 2130837611;
    public static final int face271 = 2130837612;
    public static final int face272 = 2130837613;
    public static final int face273 = 2130837614;
    public static final int face274 = 2130837615;
    public static final int face275 = 2130837616;
    public static final int face276 = 2130837617;
    public static final int face277 = 2130837618;
    public static final int face278 = 2130837619;
    public static final int face279 = 2130837620;
    public static final int face280 = 2130837621;
    public static final int face281 = 2130837622;
    public static final int face282 = 2130837623;
    public static final int face283 = 2130837624;
    public static final int face284 = 2130837625;
    public static final int face285 = 2130837626;
    public static final int face286 = 2130837627;
    public static final int face287 = 2130837628;
    public static final int face288 = 2130837629;
    public static final int face289 = 2130837630;
    public static final int face290 = 2130837631;
    public static final int face291 = 2130837632;
    public static final int face292 = 2130837633;
    public static final int face293 = 2130837634;
    public static final int face294 = 2130837635;
    public static final int face295 = 2130837636;
    public static final int face296 = 2130837637;
    /**
     * face297 closes the run, and the next value, 2130837639, belongs to find_more_friend_shake.
     */
    public static final int face297 = 2130837638;
    public static final int find_more_friend_shake = 2130837639;
    public static final int focused_application_background = 2130837640;
    public static final int footer = 2130837641;
    public static final int gif = 2130837642;
    public static final int head_arrow_down = 2130837643;
    public static final int head_arrow_up = 2130837644;
    public static final int ic_action_search = 2130837645;
    public static final int ic_button_like = 2130837646;
    public static final int ic_chat_emote_normal = 2130837647;
    public static final int ic_chat_keyboard_normal = 2130837648;
    public static final int ic_chat_plus_normal = 2130837649;
    public static final int ic_launcher = 2130837650;
    public static final int ic_menu_about = 2130837651;
    public static final int ic_menu_more = 2130837652;
    public static final int ic_menu_search = 2130837653;
    public static final int ic_menu_setting = 2130837654;
    public static final int ic_menu_upload = 2130837655;
    public static final int ic_profilebar_chat_normal = 2130837656;
    public static final int ic_profilebar_follow_normal = 2130837657;
    public static final int ic_pulltorefresh_arrow = 2130837658;
    public static final int ic_topbar_showbylist = 2130837659;
    public static final int ic_topbar_showbypic = 2130837660;
    public static final int ico_footer_comment = 2130837661;
    public static final int ico_footer_like = 2130837662;
    public static final int ico_footer_pin = 2130837663;
    public static final int ico_footer_share = 2130837664;
    public static final int ico_share_album = 2130837665;
    public static final int ico_share_more = 2130837666;
    public static final int ico_share_qweibo = 2130837667;
    public static final int ico_share_qzone = 2130837668;
    public static final int icon_empty = 2130837669;
    public static final int icon_next = 2130837670;
    public static final int icon_square_nor = 2130837671;
    public static final int icon_square_sel = 2130837672;
    public static final int layout_loading = 2130837673;
    public static final int linearlayout = 2130837674;
    public static final int linearlayout_color = 2130837675;
    public static final int list_search_box = 2130837676;
    public static final int list_search_icon_close = 2130837677;
    public static final int list_selector_background = 2130837678;
    public static final int login = 2130837679;
    public static final int login_pressed = 2130837680;
    public static final int main_nav_footer = 2130837681;
    public static final int main_tab_bg = 2130837682;
    public static final int main_tab_text_selector = 2130837683;
    public static final int mainlayout = 2130837684;
    public static final int menu_exit = 2130837685;
    public static final int message_btn_nor = 2130837686;
    public static final int message_btn_sel = 2130837687;
    public static final int msg_send = 2130837688;
    public static final int nanji = 2130837689;
    /**
     * home, hot and me mark their highlighted variant with _selected, while category and like use
     * _active. Any name built from a suffix has to handle both forms.
     */
    public static final int nav_menu_bg = 2130837690;
    /**
     * The style variant for category is spelled nav_menu_catagory_style, and references must use
     * that exact name.
     */
    public static final int nav_menu_catagory_style = 2130837691;
    public static final int nav_menu_category = 2130837692;
    public static final int nav_menu_category_active = 2130837693;
    public static final int nav_menu_home = 2130837694;
    public static final int nav_menu_home_selected = 2130837695;
    public static final int nav_menu_home_style = 2130837696;
    public static final int nav_menu_hot = 2130837697;
    public static final int nav_menu_hot_selected = 2130837698;
    public static final int nav_menu_hot_style = 2130837699;
    public static final int nav_menu_like = 2130837700;
    public static final int nav_menu_like_active = 2130837701;
    public static final int nav_menu_like_style = 2130837702;
    public static final int nav_menu_me = 2130837703;
    public static final int nav_menu_me_selected = 2130837704;
    public static final int nav_menu_me_style = 2130837705;
    public static final int photo_load = 2130837706;
    public static final int pic_bg = 2130837707;
    public static final int pressed_application_background = 2130837708;
    /**
     * progress and progress_small are drawables. R$id.progress is a view id with a different
     * value.
     */
    public static final int progress = 2130837709;
    public static final int progress_small = 2130837710;
    public static final int search = 2130837711;
    public static final int search1 = 2130837712;
    public static final int search_back = 2130837713;
    public static final int search_press = 2130837714;
    public static final int selector_detail_fav = 2130837715;
    public static final int selector_detail_favsel = 2130837716;
    public static final int setting_bg = 2130837717;
    public static final int share_bg = 2130837718;
    public static final int share_bg_big = 2130837719;
    public static final int single_tweet_comment_ico = 2130837720;
    public static final int single_tweet_to_album = 2130837721;
    public static final int single_tweet_unfav_ico = 2130837722;
    /**
     * tab_normal and tab_selected each have _left and _right variants. Only tab_selected also has
     * _light forms, for itself and for each side.
     */
    public static final int tab_background = 2130837723;
    public static final int tab_background1 = 2130837724;
    public static final int tab_l_bg_selector = 2130837725;
    public static final int tab_no = 2130837726;
    public static final int tab_normal = 2130837727;
    public static final int tab_normal_left = 2130837728;
    public static final int tab_normal_right = 2130837729;
    public static final int tab_r_bg_selector = 2130837730;
    public static final int tab_selected = 2130837731;
    public static final int tab_selected_left = 2130837732;
    public static final int tab_selected_left_light = 2130837733;
    public static final int tab_selected_light = 2130837734;
    public static final int tab_selected_right = 2130837735;
    public static final int tab_selected_right_light = 2130837736;
    public static final int tab_selector = 2130837737;
    /**
     * textfield_default, textfield_pressed and textfield_selected are three separate drawables.
     */
    public static final int textfield_default = 2130837738;
    public static final int textfield_pressed = 2130837739;
    public static final int textfield_selected = 2130837740;
    public static final int title_back_normal = 2130837741;
    public static final int title_back_selected = 2130837742;
    public static final int title_bg = 2130837743;
    public static final int title_button_normal = 2130837744;
    public static final int title_button_selected = 2130837745;
    /**
     * toolbar_button_big and its _disable, _normal and _pressed forms are four distinct ids.
     */
    public static final int toolbar_button_big = 2130837746;
    public static final int toolbar_button_big_disable = 2130837747;
    public static final int toolbar_button_big_normal = 2130837748;
    public static final int toolbar_button_big_pressed = 2130837749;
    public static final int toolbar_more_icon = 2130837750;
    public static final int toolbar_nor = 2130837751;
    /**
     * The refresh icon has _nor and _res forms, while the saysomething icon has a plain name and a
     * _res form only.
     */
    public static final int toolbar_refresh_icon_nor = 2130837752;
    public static final int toolbar_refresh_icon_res = 2130837753;
    public static final int toolbar_saysomething_icon = 2130837754;
    public static final int toolbar_saysomething_icon_res = 2130837755;
    public static final int top_bar_bg = 2130837756;
    public static final int top_btn_search = 2130837757;
    public static final int top_btn_share = 2130837758;
    public static final int top_linearlayout = 2130837759;
    /**
     * R$style.topbar_bg shares this name but is a style id with another value, so the two are not
     * interchangeable.
     */
    public static final int topbar_bg = 2130837760;
    public static final int topbar_btn_search = 2130837761;
    public static final int topbar_btn_search_light = 2130837762;
    public static final int topbar_btn_share = 2130837763;
    public static final int topbar_btn_share_light = 2130837764;
    /**
     * type_attention, type_day, type_image, type_tuochao and type_week also exist in R$string with
     * other values. The class used decides which resource is loaded.
     */
    public static final int type_attention = 2130837765;
    public static final int type_comment = 2130837766;
    public static final int type_daren = 2130837767;
    public static final int type_day = 2130837768;
    public static final int type_image = 2130837769;
    public static final int type_more = 2130837770;
    public static final int type_recommend = 2130837771;
    public static final int type_tuochao = 2130837772;
    public static final int type_week = 2130837773;
    /**
     * R$id.up is a view id with a different value.
     */
    public static final int up = 2130837774;
    public static final int wb_icon_favorites = 2130837775;
    public static final int wb_icon_feedback = 2130837776;
    public static final int wb_icon_write_mood_nor = 2130837777;
    public static final int white_bg = 2130837778;
}
