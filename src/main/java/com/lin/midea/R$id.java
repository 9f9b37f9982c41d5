package com.lin.midea;

/**
 * View ids. The values are not in name order and are shared by every layout. findViewById returns
 * the first match in the hierarchy it searches, so an id reused in two included layouts is
 * ambiguous there. Like all these constants, they are inlined into callers.
 */
public final class R$id {
    public static final int about = 2131493012;
    public static final int aboutLayout = 2131492963;
    public static final int address = 2131492917;
    public static final int addressLayout = 2131492916;
    public static final int albumLayout = 2131492918;
    public static final int animal = 2131492966;
    public static final int arrow = 2131492873;
    public static final int attention = 2131492908;
    public static final int attentionLayout = 2131492955;
    public static final int avatar = 2131492911;
    public static final int avatarLayout = 2131492910;
    public static final int bindLayout = 2131492959;
    public static final int bindParent = 2131492960;
    public static final int bottom = 2131492881;
    public static final int btn_clern = 2131492902;
    public static final int btn_login = 2131492891;
    public static final int btn_ok = 2131492898;
    public static final int btn_reload = 2131492868;
    public static final int btn_search = 2131492904;
    /**
     * R$string.btn_send_msg has the same name. That one is the text, and this one identifies the
     * view.
     */
    public static final int btn_send_msg = 2131492883;
    public static final int comContent = 2131492948;
    public static final int commentBtn = 2131492945;
    public static final int commentIcon = 2131492936;
    public static final int commentText = 2131492882;
    public static final int container = 2131492995;
    public static final int content = 2131492927;
    public static final int contentLayout = 2131492865;
    public static final int count = 2131492935;
    public static final int date = 2131492943;
    /**
     * date, date2 and dateText are three separate views.
     */
    public static final int date2 = 2131493007;
    public static final int dateText = 2131492942;
    public static final int design = 2131492967;
    public static final int emotion = 2131492950;
    public static final int emotionLayout = 2131492951;
    public static final int fensiLayout = 2131492956;
    public static final int gifImg = 2131492932;
    public static final int gifView = 2131492929;
    public static final int girl = 2131492969;
    public static final int gridview = 2131492930;
    /**
     * gridview, gridview2 and imageGridView are distinct ids.
     */
    public static final int gridview2 = 2131492996;
    public static final int head = 2131492869;
    public static final int head_title = 2131492985;
    public static final int icon = 2131492947;
    public static final int image = 2131492952;
    public static final int imageGridView = 2131492884;
    public static final int imageView = 2131492928;
    /**
     * For each of the five suffixes, tv_main_menu_text_X equals img_main_menu_bg_X + 5, for
     * example home 2131492974 → 2131492979. This holds only for the values shown here.
     */
    public static final int img_main_menu_bg_category = 2131492976;
    public static final int img_main_menu_bg_home = 2131492974;
    public static final int img_main_menu_bg_hot = 2131492975;
    public static final int img_main_menu_bg_like = 2131492977;
    public static final int img_main_menu_bg_me = 2131492978;
    public static final int infoEditText = 2131493009;
    public static final int isRead = 2131492965;
    public static final int leftBtn = 2131492870;
    public static final int linearLayout1 = 2131492906;
    public static final int list = 2131492866;
    public static final int load = 2131492864;
    public static final int loadLayout = 2131492971;
    public static final int loginName = 2131492920;
    public static final int loginNameLayout = 2131492919;
    public static final int mNum = 2131492958;
    public static final int main = 2131492879;
    public static final int mainLayout = 2131492984;
    public static final int main_menu_container = 2131492973;
    public static final int manage = 2131493015;
    public static final int moreLayout = 2131492972;
    public static final int msgLayout = 2131492957;
    public static final int mylist = 2131492970;
    public static final int name = 2131492933;
    public static final int nameLayout = 2131492912;
    public static final int nativeSaveLayout = 2131492954;
    public static final int niceName = 2131492913;
    public static final int nicknameLayout = 2131492986;
    public static final int pro = 2131492925;
    /**
     * This is not R$drawable.progress, which has a different value.
     */
    public static final int progress = 2131493010;
    /**
     * R$layout.pull_to_refresh_header has the same name but is the layout to inflate. This id
     * identifies a view inside it.
     */
    public static final int pull_to_refresh_header = 2131492988;
    public static final int pull_to_refresh_image = 2131492990;
    public static final int pull_to_refresh_progress = 2131492989;
    public static final int pull_to_refresh_text = 2131492991;
    public static final int pull_to_refresh_updated_at = 2131492992;
    /**
     * Nothing in these values says which of radio0 and radio1 is which choice, so the mapping has
     * to be kept by the code reading them.
     */
    public static final int radio0 = 2131492896;
    public static final int radio1 = 2131492897;
    public static final int radioGroupSex = 2131492895;
    public static final int reback = 2131493014;
    public static final int rebackLayout = 2131492962;
    public static final int refrenshBtn = 2131492877;
    public static final int reload = 2131492867;
    public static final int rightBtn = 2131492874;
    public static final int save = 2131492987;
    public static final int saveBtn = 2131492946;
    public static final int say = 2131492922;
    public static final int sayLayout = 2131492921;
    public static final int searchBtn = 2131492876;
    public static final int searchEditText = 2131492900;
    public static final int searchLayout = 2131492905;
    public static final int search_bar = 2131492899;
    public static final int sendMsg = 2131492909;
    public static final int setting = 2131493013;
    public static final int settingLayout = 2131492961;
    public static final int sex = 2131492915;
    public static final int sexLayout = 2131492914;
    public static final int shareBtn = 2131492875;
    public static final int shareLayout = 2131492885;
    public static final int shareMore = 2131492888;
    public static final int shareQQWeibo = 2131492886;
    public static final int shareQQzone = 2131492887;
    public static final int showList = 2131492993;
    public static final int showPic = 2131492994;
    public static final int sicon = 2131492931;
    public static final int startImageView = 2131493011;
    public static final int tab1 = 2131492907;
    public static final int tab_icon = 2131492998;
    public static final int tab_title = 2131492997;
    public static final int text1 = 2131492941;
    public static final int text2 = 2131492940;
    public static final int textNum = 2131492949;
    public static final int time = 2131492934;
    public static final int title = 2131492872;
    public static final int titleLayout = 2131492871;
    public static final int titleSearch = 2131492903;
    public static final int topView = 2131492892;
    public static final int tv_main_menu_text_category = 2131492981;
    public static final int tv_main_menu_text_home = 2131492979;
    public static final int tv_main_menu_text_hot = 2131492980;
    public static final int tv_main_menu_text_like = 2131492982;
    public static final int tv_main_menu_text_me = 2131492983;
    /**
     * txtPassword, txtPassword1 and txtPassword2 are three distinct ids. Looking up the wrong one
     * yields a different field, or null if that view is not in the hierarchy.
     */
    public static final int txtLoginName = 2131492889;
    public static final int txtPassword = 2131492890;
    public static final int txtPassword1 = 2131492893;
    public static final int txtPassword2 = 2131492894;
    public static final int txtSearch = 2131492901;
    public static final int uicon = 2131492939;
    public static final int umeng_common_app = 2131492999;
    public static final int umeng_common_appIcon = 2131493000;
    public static final int umeng_common_description = 2131493004;
    public static final int umeng_common_notification = 2131493002;
    public static final int umeng_common_progress_bar = 2131493005;
    public static final int umeng_common_progress_text = 2131493001;
    public static final int umeng_common_title = 2131493003;
    /**
     * up, upBtn and upIcon are separate view ids, and none of them is R$drawable.up.
     */
    public static final int up = 2131492937;
    public static final int upBtn = 2131492944;
    public static final int upIcon = 2131492938;
    public static final int updateLayout = 2131492964;
    public static final int userIcon = 2131493006;
    public static final int userName = 2131493008;
    public static final int version_code = 2131492926;
    public static final int viewpager = 2131492880;
    public static final int waterfall_container = 2131492924;
    public static final int waterfall_scroll = 2131492923;
    public static final int word = 2131492953;
    public static final int writeBtn = 2131492878;
    public static final int xinzuo = 2131492968;
}
