package com.lin.midea;

/**
 * String ids. The values are not in name order, so neighbouring names can have unrelated values.
 * They are inlined into callers as compile-time constants.
 */
public final class R$string {
    public static final int UMAppUpdate = 2131296376;
    public static final int UMBreak_Network = 2131296371;
    public static final int UMDialog_InstallAPK = 2131296379;
    public static final int UMGprsCondition = 2131296374;
    public static final int UMNewVersion = 2131296373;
    public static final int UMNotNow = 2131296377;
    public static final int UMToast_IsUpdating = 2131296378;
    public static final int UMUpdateNow = 2131296375;
    public static final int UMUpdateTitle = 2131296372;
    public static final int about_msg = 2131296301;
    public static final int app_name = 2131296256;
    public static final int bind_current = 2131296299;
    public static final int bind_new = 2131296300;
    /**
     * R$drawable.btn_attention has the same name but a different value.
     */
    public static final int btn_attention = 2131296354;
    public static final int btn_cancel = 2131296338;
    public static final int btn_confirm = 2131296337;
    /**
     * R$id.btn_send_msg (2131492883) shares this name. This one is the text, and that one is the
     * view.
     */
    public static final int btn_send_msg = 2131296355;
    public static final int btn_submit = 2131296297;
    public static final int comm_hint = 2131296298;
    public static final int head_collect_native = 2131296342;
    public static final int head_collect_web = 2131296343;
    public static final int hello_world = 2131296257;
    public static final int image_carmer = 2131296326;
    public static final int image_photo = 2131296327;
    public static final int image_select = 2131296328;
    public static final int label_comment = 2131296287;
    /**
     * R$layout also has loading and loading_more, with different values.
     */
    public static final int loading = 2131296265;
    public static final int loading_more = 2131296266;
    public static final int login_name_hint = 2131296321;
    public static final int login_pwd_hint1 = 2131296322;
    public static final int login_pwd_hint2 = 2131296323;
    public static final int login_sex_man = 2131296324;
    public static final int login_sex_women = 2131296325;
    public static final int main_category = 2131296261;
    public static final int main_index = 2131296260;
    public static final int main_manager = 2131296264;
    public static final int main_me = 2131296263;
    public static final int main_sale = 2131296262;
    public static final int manager_about = 2131296281;
    public static final int manager_bind = 2131296286;
    public static final int manager_login = 2131296284;
    public static final int manager_reback = 2131296283;
    public static final int manager_regist = 2131296285;
    public static final int manager_setting = 2131296279;
    public static final int manager_update = 2131296282;
    public static final int menu_about = 2131296317;
    /**
     * menu_setting (2131296320) and menu_settings (2131296258) are two different strings.
     */
    public static final int menu_exist = 2131296319;
    public static final int menu_reback = 2131296318;
    public static final int menu_setting = 2131296320;
    public static final int menu_settings = 2131296258;
    public static final int msg_btn_reload = 2131296267;
    public static final int pref_clean = 2131296306;
    /**
     * Each pref_X has a separate pref_XSumer summary string. save and update instead pair with
     * pref_save_sumer and pref_update_sumer.
     */
    public static final int pref_deleteIcon = 2131296309;
    public static final int pref_deleteIconSumer = 2131296310;
    public static final int pref_isBigView = 2131296314;
    public static final int pref_isBigViewSumer = 2131296313;
    public static final int pref_save = 2131296303;
    public static final int pref_saveIcon = 2131296307;
    public static final int pref_saveIconSumer = 2131296308;
    public static final int pref_save_sumer = 2131296304;
    public static final int pref_showIcon = 2131296311;
    public static final int pref_showIconSumer = 2131296312;
    public static final int pref_title = 2131296302;
    public static final int pref_update = 2131296316;
    public static final int pref_update_sumer = 2131296315;
    public static final int pref_word_size = 2131296305;
    public static final int pull_to_refresh_pull_label = 2131296268;
    public static final int search_hint = 2131296339;
    public static final int search_tip = 2131296340;
    public static final int search_tip_length = 2131296341;
    public static final int server_error = 2131296288;
    public static final int setting_ctime = 2131296359;
    public static final int setting_fsize = 2131296357;
    public static final int setting_fstyle = 2131296358;
    public static final int setting_rbackground = 2131296360;
    public static final int share = 2131296280;
    public static final int share_url = 2131296370;
    public static final int tab_my_msg = 2131296294;
    public static final int tab_recommend = 2131296295;
    public static final int tab_scollect = 2131296293;
    public static final int tab_shot = 2131296289;
    public static final int tab_snew = 2131296290;
    public static final int tab_snew_joke = 2131296291;
    public static final int tab_srandom = 2131296292;
    public static final int tab_srecommend = 2131296296;
    public static final int tip_attention = 2131296277;
    public static final int tip_fensi = 2131296345;
    public static final int tip_from = 2131296356;
    public static final int tip_hope = 2131296351;
    public static final int tip_more = 2131296352;
    public static final int tip_msg = 2131296348;
    public static final int tip_remove = 2131296278;
    public static final int tip_save_native = 2131296344;
    public static final int tip_save_web = 2131296349;
    public static final int tip_say = 2131296353;
    public static final int tip_shake_info = 2131296350;
    public static final int title_activity_main = 2131296259;
    public static final int title_category = 2131296331;
    public static final int title_hot = 2131296347;
    public static final int title_manager = 2131296333;
    public static final int title_publish = 2131296346;
    public static final int title_save = 2131296332;
    public static final int title_savemore = 2131296334;
    public static final int title_typedate = 2131296336;
    public static final int title_user_edit = 2131296330;
    public static final int title_user_msg = 2131296329;
    public static final int title_usernews = 2131296335;
    /**
     * type_tweek and type_week are separate strings. Five type_* names also exist in R$drawable
     * with other values.
     */
    public static final int type_all = 2131296369;
    public static final int type_attention = 2131296366;
    public static final int type_date = 2131296363;
    public static final int type_day = 2131296364;
    public static final int type_image = 2131296362;
    public static final int type_random = 2131296361;
    public static final int type_tuochao = 2131296367;
    public static final int type_tweek = 2131296368;
    public static final int type_week = 2131296365;
    public static final int user_birthday = 2131296271;
    public static final int user_icon = 2131296270;
    public static final int user_loginName = 2131296275;
    public static final int user_name = 2131296269;
    public static final int user_place = 2131296274;
    public static final int user_say = 2131296273;
    public static final int user_sex = 2131296272;
    public static final int user_sicon = 2131296276;
}
