package com.lin.midea;

/**
 * Layout ids. The 60 values run consecutively in name order, from ac_awkward_info (2130903040) to
 * welcome (2130903099). A layout whose name sorts earlier would shift every later value, so
 * persist names, not ints.
 */
public final class R$layout {
    public static final int ac_awkward_info = 2130903040;
    public static final int ac_header = 2130903041;
    public static final int ac_horizontal_view = 2130903042;
    public static final int ac_index = 2130903043;
    public static final int ac_index_back = 2130903044;
    public static final int ac_login = 2130903045;
    public static final int ac_main = 2130903046;
    public static final int ac_msg_list = 2130903047;
    public static final int ac_nrefensh_list = 2130903048;
    public static final int ac_register = 2130903049;
    public static final int ac_search = 2130903050;
    public static final int ac_search_bar = 2130903051;
    public static final int ac_searchkey = 2130903052;
    public static final int ac_shake_list = 2130903053;
    public static final int ac_simp_list = 2130903054;
    public static final int ac_tab_type_list = 2130903055;
    public static final int ac_type_list = 2130903056;
    public static final int ac_user_collect = 2130903057;
    public static final int ac_user_info = 2130903058;
    /**
     * R$menu.activity_main has the same name. setContentView takes this id, and menu inflation
     * takes that one.
     */
    public static final int activity_main = 2130903059;
    public static final int dl_about = 2130903060;
    public static final int image_info = 2130903061;
    public static final int index_image = 2130903062;
    public static final int it_awkward = 2130903063;
    public static final int it_awkward_collect = 2130903064;
    public static final int it_awkward_content = 2130903065;
    public static final int it_chart_from = 2130903066;
    public static final int it_chart_to = 2130903067;
    public static final int it_comment = 2130903068;
    public static final int it_comment_info = 2130903069;
    public static final int it_ctitle = 2130903070;
    public static final int it_emotion_select = 2130903071;
    public static final int it_image = 2130903072;
    public static final int it_image_content = 2130903073;
    public static final int it_image_view = 2130903074;
    public static final int it_manager = 2130903075;
    public static final int it_msg = 2130903076;
    public static final int it_new_type = 2130903077;
    public static final int it_setting = 2130903078;
    public static final int it_square_select = 2130903079;
    public static final int it_type = 2130903080;
    public static final int it_type_new = 2130903081;
    public static final int it_user = 2130903082;
    /**
     * R$string also has loading and loading_more, with other values. Passing a string id to a
     * layout inflater does not load these layouts.
     */
    public static final int loading = 2130903083;
    public static final int loading_more = 2130903084;
    public static final int maintab = 2130903085;
    public static final int maintabs = 2130903086;
    public static final int mytest = 2130903087;
    public static final int person_detail_title = 2130903088;
    /**
     * R$id.pull_to_refresh_header shares this name but identifies a view, not this layout.
     */
    public static final int pull_to_refresh_header = 2130903089;
    public static final int rank_image = 2130903090;
    public static final int reloading = 2130903091;
    /**
     * tab__text_indicator, with its double underscore, is a different layout from tab_indicator.
     */
    public static final int tab__text_indicator = 2130903092;
    public static final int tab_indicator = 2130903093;
    public static final int test = 2130903094;
    public static final int umeng_common_download_notification = 2130903095;
    public static final int user_head = 2130903096;
    public static final int userinfo_edit = 2130903097;
    public static final int waiting_bar2 = 2130903098;
    public static final int welcome = 2130903099;
}
