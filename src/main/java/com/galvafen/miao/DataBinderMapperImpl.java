/*
 * Resolves data binding requests for this module's layouts. A layout resource id is first turned
 * into a small internal id through a sparse lookup table. The root view's tag is then checked
 * against the single tag string that layout accepts, and the matching binding class is built with
 * the given component. Internal ids 1 to 50 are dispatched by a separate static method and higher
 * ids by the main switch, so the constants, the lookup puts and the case labels must agree.
 * Unknown layouts yield null, while a known layout with a missing or mismatched tag throws. Two
 * nested tables map tag strings back to resource ids and binding-variable indexes back to names,
 * and the dependency list returns the mappers of four other packages to be consulted alongside
 * this one.
 */
package com.galvafen.miao;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.tabs.TabLayout;
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;
import com.galvafen.miao.components.FloatingManageView;
import com.galvafen.miao.components.MySwipeRefreshLayout;
import com.galvafen.miao.components.TopInsetView;
import com.galvafen.miao.components.UserHeaderView;
import com.galvafen.miao.components.UserMarkView;
import com.galvafen.miao.components.WorkImageView;
import com.galvafen.miao.databinding.ActivityAppealBindingImpl;
import com.galvafen.miao.databinding.ActivitySingleChatBindingImpl;
import com.galvafen.miao.databinding.FragmentChatAiBindingImpl;
import com.galvafen.miao.databinding.FragmentMessageBindingImpl;
import com.galvafen.miao.databinding.FragmentOtherCardBindingImpl;
import com.galvafen.miao.databinding.FragmentPublishBindingImpl;
import com.galvafen.miao.databinding.FragmentWorkCardBindingImpl;
import com.galvafen.miao.databinding.IncludeProfileBindingImpl;
import com.galvafen.miao.databinding.ItemActiveTimeBindingImpl;
import com.galvafen.miao.databinding.ItemCommentBindingImpl;
import com.galvafen.miao.databinding.ItemFindBindingImpl;
import com.galvafen.miao.databinding.ItemHomeMessageBindingImpl;
import com.galvafen.miao.databinding.ItemMessageOfficialBindingImpl;
import com.galvafen.miao.databinding.ItemWorkMessageBindingImpl;
import com.galvafen.miao.databinding.ViewActiveCodeBindingImpl;
import com.galvafen.miao.databinding.ViewUserInfoBindingImpl;
import com.galvafen.miao.databinding.ActivityComplainBindingImpl;
import com.galvafen.miao.databinding.ActivityDevelopBindingImpl;
import com.galvafen.miao.databinding.ActivityEditUserBindingImpl;
import com.galvafen.miao.databinding.ActivityGroupCreateBindingImpl;
import com.galvafen.miao.databinding.ActivityListBinding;
import com.galvafen.miao.databinding.ActivityListBindingImpl;
import com.galvafen.miao.databinding.ActivityLoginBindingImpl;
import com.galvafen.miao.databinding.ActivityLoginPhoneBindingImpl;
import com.galvafen.miao.databinding.ActivityMainBindingImpl;
import com.galvafen.miao.databinding.ActivityModifyPhoneBindingImpl;
import com.galvafen.miao.databinding.ActivityPasswordSetBindingImpl;
import com.galvafen.miao.databinding.ActivityPasswordTypeBindingImpl;
import com.galvafen.miao.databinding.ActivitySettingUpBindingImpl;
import com.galvafen.miao.databinding.ActivityVerifyPhoneBindingImpl;
import com.galvafen.miao.databinding.DialogBirthdayBindingImpl;
import com.galvafen.miao.databinding.DialogComplainBindingImpl;
import com.galvafen.miao.databinding.DialogDynamicMoreBindingImpl;
import com.galvafen.miao.databinding.DialogDynamicMoreVisibleBindingImpl;
import com.galvafen.miao.databinding.DialogEditBindingImpl;
import com.galvafen.miao.databinding.DialogEditTextBindingImpl;
import com.galvafen.miao.databinding.DialogFragmentEmojiBindingImpl;
import com.galvafen.miao.databinding.DialogGameExpansionBindingImpl;
import com.galvafen.miao.databinding.DialogLoginPrivacyConfirmBinding;
import com.galvafen.miao.databinding.DialogLoginPrivacyConfirmDataBindingImpl;
import com.galvafen.miao.databinding.DialogLogoffBindingImpl;
import com.galvafen.miao.databinding.DialogMessageConfigBindingImpl;
import com.galvafen.miao.databinding.DialogMessageConfigDescBindingImpl;
import com.galvafen.miao.databinding.DialogPrivacyBindingImpl;
import com.galvafen.miao.databinding.DialogPublishPictureBindingImpl;
import com.galvafen.miao.databinding.DialogRemarkBindingImpl;
import com.galvafen.miao.databinding.DialogSignInBindingImpl;
import com.galvafen.miao.databinding.DialogTeenagerBindingImpl;
import com.galvafen.miao.databinding.DialogUpdateBindingImpl;
import com.galvafen.miao.databinding.FragmentChatCardBindingImpl;
import com.galvafen.miao.databinding.FragmentContainerFollowBindingImpl;
import com.galvafen.miao.databinding.FragmentConversationsBindingImpl;
import com.galvafen.miao.databinding.FragmentFeedbackBindingImpl;
import com.galvafen.miao.databinding.FragmentFindBindingImpl;
import com.galvafen.miao.databinding.FragmentFollowBindingImpl;
import com.galvafen.miao.databinding.FragmentFollowCardBindingImpl;
import com.galvafen.miao.databinding.FragmentFriendBindingImpl;
import com.galvafen.miao.databinding.FragmentGroupBindingImpl;
import com.galvafen.miao.databinding.FragmentGroupMemberBindingImpl;
import com.galvafen.miao.databinding.FragmentInfoGenderBindingImpl;
import com.galvafen.miao.databinding.FragmentInfoIdentityBindingImpl;
import com.galvafen.miao.databinding.FragmentInfoNicknameBindingImpl;
import com.galvafen.miao.databinding.FragmentListBinding;
import com.galvafen.miao.databinding.FragmentListBindingImpl;
import com.galvafen.miao.databinding.FragmentMineCardBindingImpl;
import com.galvafen.miao.databinding.FragmentOfficialBindingImpl;
import com.galvafen.miao.databinding.FragmentSearchBindingImpl;
import com.galvafen.miao.databinding.FragmentStarSignBindingImpl;
import com.galvafen.miao.databinding.IncludeAvatarBinding;
import com.galvafen.miao.databinding.IncludeAvatarBindingImpl;
import com.galvafen.miao.databinding.IncludeChatHeaderBindingImpl;
import com.galvafen.miao.databinding.IncludeCounterBindingImpl;
import com.galvafen.miao.databinding.IncludeDialogNavBindingImpl;
import com.galvafen.miao.databinding.IncludeEmptyPageBinding;
import com.galvafen.miao.databinding.IncludeEmptyPageBindingImpl;
import com.galvafen.miao.databinding.IncludeInputAdBindingImpl;
import com.galvafen.miao.databinding.IncludeLayoutDividerBindingImpl;
import com.galvafen.miao.databinding.IncludeNicknameBinding;
import com.galvafen.miao.databinding.IncludeNicknameBindingImpl;
import com.galvafen.miao.databinding.IncludeOtherLoginBindingImpl;
import com.galvafen.miao.databinding.IncludeSmallAvatarBindingImpl;
import com.galvafen.miao.databinding.IncludeStarSignSelectedBinding;
import com.galvafen.miao.databinding.IncludeStarSignSelectedBindingImpl;
import com.galvafen.miao.databinding.IncludeStarSignUnselectedBinding;
import com.galvafen.miao.databinding.IncludeStarSignUnselectedBindingImpl;
import com.galvafen.miao.databinding.ItemBirthdayBindingImpl;
import com.galvafen.miao.databinding.ItemBlackListBindingImpl;
import com.galvafen.miao.databinding.ItemChatBusinessBindingImpl;
import com.galvafen.miao.databinding.ItemChatContentBindingImpl;
import com.galvafen.miao.databinding.ItemChatContentGroupBindingImpl;
import com.galvafen.miao.databinding.ItemChatMeBindingImpl;
import com.galvafen.miao.databinding.ItemChatMineAudioBindingImpl;
import com.galvafen.miao.databinding.ItemChatMineGroupBindingImpl;
import com.galvafen.miao.databinding.ItemChatMineImgBindingImpl;
import com.galvafen.miao.databinding.ItemChatMineMutualWorkBindingImpl;
import com.galvafen.miao.databinding.ItemChatMineMutualWorkCommentBindingImpl;
import com.galvafen.miao.databinding.ItemChatMineTextBindingImpl;
import com.galvafen.miao.databinding.ItemChatMineWorkBindingImpl;
import com.galvafen.miao.databinding.ItemChatOtherAudioBindingImpl;
import com.galvafen.miao.databinding.ItemChatOtherBindingImpl;
import com.galvafen.miao.databinding.ItemChatOtherGroupBindingImpl;
import com.galvafen.miao.databinding.ItemChatOtherImgBindingImpl;
import com.galvafen.miao.databinding.ItemChatOtherMutualWorkBindingImpl;
import com.galvafen.miao.databinding.ItemChatOtherMutualWorkCommentBindingImpl;
import com.galvafen.miao.databinding.ItemChatOtherTextBindingImpl;
import com.galvafen.miao.databinding.ItemChatSysBindingImpl;
import com.galvafen.miao.databinding.ItemChatThreadedCommentAiBindingImpl;
import com.galvafen.miao.databinding.ItemChatVipBindingImpl;
import com.galvafen.miao.databinding.ItemChatWalletBindingImpl;
import com.galvafen.miao.databinding.ItemChatWithdrawBindingImpl;
import com.galvafen.miao.databinding.ItemChatWorkBindingImpl;
import com.galvafen.miao.databinding.ItemComplainBindingImpl;
import com.galvafen.miao.databinding.ItemComplainSimpleBindingImpl;
import com.galvafen.miao.databinding.ItemDevLogBindingImpl;
import com.galvafen.miao.databinding.ItemEmojiBindingImpl;
import com.galvafen.miao.databinding.ItemFeebbackBindingImpl;
import com.galvafen.miao.databinding.ItemFollowBindingImpl;
import com.galvafen.miao.databinding.ItemFollowUserBindingImpl;
import com.galvafen.miao.databinding.ItemFriendGroupBindingImpl;
import com.galvafen.miao.databinding.ItemFriendGroupCreationBindingImpl;
import com.galvafen.miao.databinding.ItemFriendGroupTitleBindingImpl;
import com.galvafen.miao.databinding.ItemGroupApplyBindingImpl;
import com.galvafen.miao.databinding.ItemGroupCreateMemberSelectedBindingImpl;
import com.galvafen.miao.databinding.ItemGroupMemberBindingImpl;
import com.galvafen.miao.databinding.ItemHomeConversationBindingImpl;
import com.galvafen.miao.databinding.ItemMedalWallBindingImpl;
import com.galvafen.miao.databinding.ItemMineUserInfoHeaderBindingImpl;
import com.galvafen.miao.databinding.ItemOfficialMineImgBindingImpl;
import com.galvafen.miao.databinding.ItemOfficialMineTextBindingImpl;
import com.galvafen.miao.databinding.ItemOtherContentBindingImpl;
import com.galvafen.miao.databinding.ItemOtherUserInfoHeaderBindingImpl;
import com.galvafen.miao.databinding.ItemStarSignCommonBindingImpl;
import com.galvafen.miao.databinding.ItemStarSignInterpersonalBindingImpl;
import com.galvafen.miao.databinding.ItemStarSignLoveBindingImpl;
import com.galvafen.miao.databinding.ItemUserHeaderMedalBindingImpl;
import com.galvafen.miao.databinding.ItemUserWorkBindingImpl;
import com.galvafen.miao.databinding.ItemVipPriceBindingImpl;
import com.galvafen.miao.databinding.MsgItemRedpacketRankBindingImpl;
import com.galvafen.miao.databinding.PopupToolsBindingImpl;
import com.galvafen.miao.databinding.RefreshListPageBindingImpl;
import com.galvafen.miao.databinding.TabTextBindingImpl;
import com.galvafen.miao.databinding.ViewCaptureSuccessBindingImpl;
import com.galvafen.miao.databinding.ViewCardInputBarBindingImpl;
import com.galvafen.miao.databinding.ViewConfirmDialogBindingImpl;
import com.galvafen.miao.databinding.ViewConfirmHorizontalDialogBindingImpl;
import com.galvafen.miao.databinding.ViewConfirmLevelDialogBindingImpl;
import com.galvafen.miao.databinding.ViewEditIdentityBindingImpl;
import com.galvafen.miao.databinding.ViewGuardCaptureBindingImpl;
import com.galvafen.miao.databinding.ViewInputBarBindingImpl;
import com.galvafen.miao.databinding.ViewInviteCodeBindingImpl;
import com.galvafen.miao.databinding.ViewMainBottomBindingImpl;
import com.galvafen.miao.databinding.ViewMineArrestBindingImpl;
import com.galvafen.miao.databinding.ViewMineHeaderBindingImpl;
import com.galvafen.miao.databinding.ViewOtherListHeaderBindingImpl;
import com.galvafen.miao.databinding.ViewPaySuccessBindingImpl;
import com.galvafen.miao.databinding.ViewPrepayDialogBindingImpl;
import com.galvafen.miao.databinding.ViewSelectAccountBindingImpl;
import com.galvafen.miao.databinding.ViewUnreadMaskBindingImpl;
import com.galvafen.miao.databinding.ViewUserHeaderBindingImpl;
import com.galvafen.miao.databinding.ViewUserMarkBindingImpl;
import com.galvafen.miao.databinding.ViewWorkContentBindingImpl;
import com.galvafen.views.ActionEditText;
import com.galvafen.views.HoldDownView;
import com.galvafen.views.NoPaddingTextView;
import com.galvafen.views.ShapeBgFrameLayout;
import com.galvafen.views.ShapeBgTextView;
import com.galvafen.views.XEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this module's layout resource ids to their generated binding classes. Each layout gets a
 * dense internal id from 1 to 154, so the dispatch can use a plain switch on small ints instead of
 * on resource ids.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids are compile-time constants, which is what lets them serve as case labels in both
   * switches; two constants with the same value in one switch would stop the class compiling. The
   * value also decides placement: 1 gives (1 - 1) / 50 = 0, so this layout is handled by
   * getFirstBlockDataBinder and not by the main switch of getDataBinder.
   */
  private static final int LAYOUT_ACTIVITYAPPEAL = 1;

  private static final int LAYOUT_ACTIVITYCOMPLAIN = 2;

  private static final int LAYOUT_ACTIVITYDEVELOP = 3;

  private static final int LAYOUT_ACTIVITYEDITUSER = 4;

  private static final int LAYOUT_ACTIVITYGROUPCREATE = 5;

  private static final int LAYOUT_ACTIVITYLIST = 6;

  private static final int LAYOUT_ACTIVITYLOGIN = 7;

  private static final int LAYOUT_ACTIVITYLOGINPHONE = 8;

  private static final int LAYOUT_ACTIVITYMAIN = 9;

  private static final int LAYOUT_ACTIVITYMODIFYPHONE = 10;

  private static final int LAYOUT_ACTIVITYPASSWORDSET = 11;

  private static final int LAYOUT_ACTIVITYPASSWORDTYPE = 12;

  private static final int LAYOUT_ACTIVITYSETTINGUP = 13;

  private static final int LAYOUT_ACTIVITYVERIFYPHONE = 14;

  private static final int LAYOUT_DIALOGBIRTHDAY = 15;

  private static final int LAYOUT_DIALOGCOMPLAIN = 16;

  private static final int LAYOUT_DIALOGDYNAMICMORE = 17;

  private static final int LAYOUT_DIALOGDYNAMICMOREVISIBLE = 18;

  private static final int LAYOUT_DIALOGEDIT = 19;

  private static final int LAYOUT_DIALOGEDITTEXT = 20;

  private static final int LAYOUT_DIALOGFRAGMENTEMOJI = 21;

  private static final int LAYOUT_DIALOGGAMEEXPANSION = 22;

  private static final int LAYOUT_DIALOGLOGINPRIVACYCONFIRMDATA = 23;

  private static final int LAYOUT_DIALOGLOGOFF = 24;

  private static final int LAYOUT_DIALOGMESSAGECONFIG = 25;

  private static final int LAYOUT_DIALOGMESSAGECONFIGDESC = 26;

  private static final int LAYOUT_DIALOGPRIVACY = 27;

  private static final int LAYOUT_DIALOGPUBLISHPICTURE = 28;

  private static final int LAYOUT_DIALOGREMARK = 29;

  private static final int LAYOUT_DIALOGSIGNIN = 30;

  private static final int LAYOUT_DIALOGTEENAGER = 31;

  private static final int LAYOUT_DIALOGUPDATE = 32;

  private static final int LAYOUT_FRAGMENTCHATCARD = 33;

  private static final int LAYOUT_FRAGMENTCONTAINERFOLLOW = 34;

  private static final int LAYOUT_FRAGMENTCONVERSATIONS = 35;

  private static final int LAYOUT_FRAGMENTFEEDBACK = 36;

  private static final int LAYOUT_FRAGMENTFIND = 37;

  private static final int LAYOUT_FRAGMENTFOLLOW = 38;

  private static final int LAYOUT_FRAGMENTFOLLOWCARD = 39;

  private static final int LAYOUT_FRAGMENTFRIEND = 40;

  private static final int LAYOUT_FRAGMENTGROUP = 41;

  private static final int LAYOUT_FRAGMENTGROUPMEMBER = 42;

  private static final int LAYOUT_FRAGMENTINFOGENDER = 43;

  private static final int LAYOUT_FRAGMENTINFOIDENTITY = 44;

  private static final int LAYOUT_FRAGMENTINFONICKNAME = 45;

  private static final int LAYOUT_FRAGMENTLIST = 46;

  private static final int LAYOUT_FRAGMENTMINECARD = 47;

  private static final int LAYOUT_FRAGMENTOFFICIAL = 48;

  private static final int LAYOUT_FRAGMENTSEARCH = 49;

  /**
   * Last id of the first block: (50 - 1) / 50 = 0 sends it to getFirstBlockDataBinder, where its
   * case is the final one before default. If this value changed to 51 while its case stayed in
   * getFirstBlockDataBinder, getDataBinder would route it to the main switch, which has no label
   * for it, and the view would get null instead of a binding.
   */
  private static final int LAYOUT_FRAGMENTSTARSIGN = 50;

  /**
   * First id past the split: (51 - 1) / 50 = 1, so from here on the cases live in getDataBinder's
   * own switch. The boundary comes purely from arithmetic on the value; the name prefix plays no
   * part in where a layout is dispatched.
   */
  private static final int LAYOUT_INCLUDEAVATAR = 51;

  private static final int LAYOUT_INCLUDECHATHEADER = 52;

  private static final int LAYOUT_INCLUDECOUNTER = 53;

  private static final int LAYOUT_INCLUDEDIALOGNAV = 54;

  private static final int LAYOUT_INCLUDEEMPTYPAGE = 55;

  private static final int LAYOUT_INCLUDEINPUTAD = 56;

  private static final int LAYOUT_INCLUDELAYOUTDIVIDER = 57;

  private static final int LAYOUT_INCLUDENICKNAME = 58;

  private static final int LAYOUT_INCLUDEOTHERLOGIN = 59;

  private static final int LAYOUT_INCLUDESMALLAVATAR = 60;

  private static final int LAYOUT_INCLUDESTARSIGNSELECTED = 61;

  private static final int LAYOUT_INCLUDESTARSIGNUNSELECTED = 62;

  private static final int LAYOUT_ITEMBIRTHDAY = 63;

  private static final int LAYOUT_ITEMBLACKLIST = 64;

  private static final int LAYOUT_ITEMCHATBUSINESS = 65;

  private static final int LAYOUT_ITEMCHATCONTENT = 66;

  private static final int LAYOUT_ITEMCHATCONTENTGROUP = 67;

  private static final int LAYOUT_ITEMCHATME = 68;

  private static final int LAYOUT_ITEMCHATMINEAUDIO = 69;

  private static final int LAYOUT_ITEMCHATMINEGROUP = 70;

  private static final int LAYOUT_ITEMCHATMINEIMG = 71;

  private static final int LAYOUT_ITEMCHATMINEMUTUALWORK = 72;

  private static final int LAYOUT_ITEMCHATMINEMUTUALWORKCOMMENT = 73;

  private static final int LAYOUT_ITEMCHATMINETEXT = 74;

  private static final int LAYOUT_ITEMCHATMINEWORK = 75;

  private static final int LAYOUT_ITEMCHATOTHER = 76;

  private static final int LAYOUT_ITEMCHATOTHERAUDIO = 77;

  private static final int LAYOUT_ITEMCHATOTHERGROUP = 78;

  private static final int LAYOUT_ITEMCHATOTHERIMG = 79;

  private static final int LAYOUT_ITEMCHATOTHERMUTUALWORK = 80;

  private static final int LAYOUT_ITEMCHATOTHERMUTUALWORKCOMMENT = 81;

  private static final int LAYOUT_ITEMCHATOTHERTEXT = 82;

  private static final int LAYOUT_ITEMCHATSYS = 83;

  private static final int LAYOUT_ITEMCHATTHREADEDCOMMENTAI = 84;

  private static final int LAYOUT_ITEMCHATVIP = 85;

  private static final int LAYOUT_ITEMCHATWALLET = 86;

  private static final int LAYOUT_ITEMCHATWITHDRAW = 87;

  private static final int LAYOUT_ITEMCHATWORK = 88;

  private static final int LAYOUT_ITEMCOMPLAIN = 89;

  private static final int LAYOUT_ITEMCOMPLAINSIMPLE = 90;

  private static final int LAYOUT_ITEMDEVLOG = 91;

  private static final int LAYOUT_ITEMEMOJI = 92;

  private static final int LAYOUT_ITEMFEEBBACK = 93;

  private static final int LAYOUT_ITEMFOLLOW = 94;

  private static final int LAYOUT_ITEMFOLLOWUSER = 95;

  private static final int LAYOUT_ITEMFRIENDGROUP = 96;

  private static final int LAYOUT_ITEMFRIENDGROUPCREATION = 97;

  private static final int LAYOUT_ITEMFRIENDGROUPTITLE = 98;

  private static final int LAYOUT_ITEMGROUPAPPLY = 99;

  private static final int LAYOUT_ITEMGROUPCREATEMEMBERSELECTED = 100;

  private static final int LAYOUT_ITEMGROUPMEMBER = 101;

  private static final int LAYOUT_ITEMHOMECONVERSATION = 102;

  private static final int LAYOUT_ITEMMEDALWALL = 103;

  private static final int LAYOUT_ITEMMINEUSERINFOHEADER = 104;

  private static final int LAYOUT_ITEMOFFICIALMINEIMG = 105;

  private static final int LAYOUT_ITEMOFFICIALMINETEXT = 106;

  private static final int LAYOUT_ITEMOTHERCONTENT = 107;

  private static final int LAYOUT_ITEMOTHERUSERINFOHEADER = 108;

  private static final int LAYOUT_ITEMSTARSIGNCOMMON = 109;

  private static final int LAYOUT_ITEMSTARSIGNINTERPERSONAL = 110;

  private static final int LAYOUT_ITEMSTARSIGNLOVE = 111;

  private static final int LAYOUT_ITEMUSERHEADERMEDAL = 112;

  private static final int LAYOUT_ITEMUSERWORK = 113;

  private static final int LAYOUT_ITEMVIPPRICE = 114;

  private static final int LAYOUT_MSGITEMREDPACKETRANK = 115;

  private static final int LAYOUT_POPUPTOOLS = 116;

  private static final int LAYOUT_REFRESHLISTPAGE = 117;

  private static final int LAYOUT_TABTEXT = 118;

  private static final int LAYOUT_VIEWCAPTURESUCCESS = 119;

  private static final int LAYOUT_VIEWCARDINPUTBAR = 120;

  private static final int LAYOUT_VIEWCONFIRMDIALOG = 121;

  private static final int LAYOUT_VIEWCONFIRMHORIZONTALDIALOG = 122;

  private static final int LAYOUT_VIEWCONFIRMLEVELDIALOG = 123;

  private static final int LAYOUT_VIEWEDITIDENTITY = 124;

  private static final int LAYOUT_VIEWGUARDCAPTURE = 125;

  private static final int LAYOUT_VIEWINPUTBAR = 126;

  private static final int LAYOUT_VIEWINVITECODE = 127;

  private static final int LAYOUT_VIEWMAINBOTTOM = 128;

  private static final int LAYOUT_VIEWMINEARREST = 129;

  private static final int LAYOUT_VIEWMINEHEADER = 130;

  private static final int LAYOUT_VIEWOTHERLISTHEADER = 131;

  private static final int LAYOUT_VIEWPAYSUCCESS = 132;

  private static final int LAYOUT_VIEWPREPAYDIALOG = 133;

  private static final int LAYOUT_VIEWSELECTACCOUNT = 134;

  private static final int LAYOUT_VIEWUNREADMASK = 135;

  private static final int LAYOUT_VIEWUSERHEADER = 136;

  private static final int LAYOUT_VIEWUSERMARK = 137;

  private static final int LAYOUT_VIEWWORKCONTENT = 138;

  /**
   * Ids from 139 up follow view_work_content (138) instead of fitting into the alphabetical run of
   * the names before them. Numbering only has to be unique and positive, and every value here is
   * above 50, so each case for these layouts belongs in getDataBinder's main switch regardless of
   * whether its name says activity, fragment, include, item or view.
   */
  private static final int LAYOUT_ACTIVITYSINGLECHAT = 139;

  private static final int LAYOUT_FRAGMENTCHATAI = 140;

  private static final int LAYOUT_FRAGMENTMESSAGE = 141;

  private static final int LAYOUT_FRAGMENTOTHERCARD = 142;

  private static final int LAYOUT_FRAGMENTPUBLISH = 143;

  private static final int LAYOUT_FRAGMENTVIPPRICECARD = 144;

  private static final int LAYOUT_FRAGMENTWORKCARD = 145;

  private static final int LAYOUT_INCLUDEPROFILE = 146;

  private static final int LAYOUT_ITEMACTIVETIME = 147;

  private static final int LAYOUT_ITEMCOMMENT = 148;

  private static final int LAYOUT_ITEMFIND = 149;

  private static final int LAYOUT_ITEMHOMEMESSAGE = 150;

  private static final int LAYOUT_ITEMMESSAGEOFFICIAL = 151;

  private static final int LAYOUT_ITEMWORKMESSAGE = 152;

  private static final int LAYOUT_VIEWACTIVECODE = 153;

  /**
   * Highest internal id. The block test only separates quotient 0 from everything else: (154 - 1)
   * / 50 = 3 is treated the same as quotients 1 and 2. Any id above 50, however large, therefore
   * falls through to the main switch, and a new layout numbered 155 would need only a new case
   * there, not a new dispatch method.
   */
  private static final int LAYOUT_VIEWUSERINFO = 154;

  /**
   * Resource id to internal id. SparseIntArray.get returns 0 for a missing key, so internal ids
   * start at 1 and 0 means "not a layout of this module". The capacity of 154 equals the number of
   * entries put below.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(154);

  static {
    // Each put pairs an R.layout resource id with the internal id of the case that builds its
    // binding. SparseIntArray keeps its keys sorted and finds them by binary search, so the order
    // of these puts has no effect on what get returns. Putting the same resource id twice would
    // keep only the later internal id, silently redirecting that layout to another case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvafen.miao.R.layout.activity_appeal, LAYOUT_ACTIVITYAPPEAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvafen.miao.R.layout.activity_complain, LAYOUT_ACTIVITYCOMPLAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvafen.miao.R.layout.activity_develop, LAYOUT_ACTIVITYDEVELOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvafen.miao.R.layout.activity_edit_user, LAYOUT_ACTIVITYEDITUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvafen.miao.R.layout.activity_group_create, LAYOUT_ACTIVITYGROUPCREATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvafen.miao.R.layout.activity_list, LAYOUT_ACTIVITYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvafen.miao.R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvafen.miao.R.layout.activity_login_phone, LAYOUT_ACTIVITYLOGINPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvafen.miao.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvafen.miao.R.layout.activity_modify_phone, LAYOUT_ACTIVITYMODIFYPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvafen.miao.R.layout.activity_password_set, LAYOUT_ACTIVITYPASSWORDSET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvafen.miao.R.layout.activity_password_type, LAYOUT_ACTIVITYPASSWORDTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvafen.miao.R.layout.activity_setting_up, LAYOUT_ACTIVITYSETTINGUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvafen.miao.R.layout.activity_verify_phone, LAYOUT_ACTIVITYVERIFYPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvafen.miao.R.layout.dialog_birthday, LAYOUT_DIALOGBIRTHDAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvafen.miao.R.layout.dialog_complain, LAYOUT_DIALOGCOMPLAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvafen.miao.R.layout.dialog_dynamic_more, LAYOUT_DIALOGDYNAMICMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvafen.miao.R.layout.dialog_dynamic_more_visible, LAYOUT_DIALOGDYNAMICMOREVISIBLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvafen.miao.R.layout.dialog_edit, LAYOUT_DIALOGEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvafen.miao.R.layout.dialog_edit_text, LAYOUT_DIALOGEDITTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvafen.miao.R.layout.dialog_fragment_emoji, LAYOUT_DIALOGFRAGMENTEMOJI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvafen.miao.R.layout.dialog_game_expansion, LAYOUT_DIALOGGAMEEXPANSION);
    // The resource name carries a _data suffix, and the tag the dispatch checks for it,
    // layout/dialog_login_privacy_confirm_data_0, contains that same full name. The binding built
    // for it is DialogLoginPrivacyConfirmDataBindingImpl, so a tag of
    // layout/dialog_login_privacy_confirm_0 would not be accepted for this id.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvafen.miao.R.layout.dialog_login_privacy_confirm_data, LAYOUT_DIALOGLOGINPRIVACYCONFIRMDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvafen.miao.R.layout.dialog_logoff, LAYOUT_DIALOGLOGOFF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvafen.miao.R.layout.dialog_message_config, LAYOUT_DIALOGMESSAGECONFIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvafen.miao.R.layout.dialog_message_config_desc, LAYOUT_DIALOGMESSAGECONFIGDESC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvafen.miao.R.layout.dialog_privacy, LAYOUT_DIALOGPRIVACY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvafen.miao.R.layout.dialog_publish_picture, LAYOUT_DIALOGPUBLISHPICTURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvafen.miao.R.layout.dialog_remark, LAYOUT_DIALOGREMARK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvafen.miao.R.layout.dialog_sign_in, LAYOUT_DIALOGSIGNIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvafen.miao.R.layout.dialog_teenager, LAYOUT_DIALOGTEENAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvafen.miao.R.layout.dialog_update, LAYOUT_DIALOGUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvafen.miao.R.layout.fragment_chat_card, LAYOUT_FRAGMENTCHATCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvafen.miao.R.layout.fragment_container_follow, LAYOUT_FRAGMENTCONTAINERFOLLOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvafen.miao.R.layout.fragment_conversations, LAYOUT_FRAGMENTCONVERSATIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvafen.miao.R.layout.fragment_feedback, LAYOUT_FRAGMENTFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvafen.miao.R.layout.fragment_find, LAYOUT_FRAGMENTFIND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvafen.miao.R.layout.fragment_follow, LAYOUT_FRAGMENTFOLLOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvafen.miao.R.layout.fragment_follow_card, LAYOUT_FRAGMENTFOLLOWCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvafen.miao.R.layout.fragment_friend, LAYOUT_FRAGMENTFRIEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvafen.miao.R.layout.fragment_group, LAYOUT_FRAGMENTGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvafen.miao.R.layout.fragment_group_member, LAYOUT_FRAGMENTGROUPMEMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvafen.miao.R.layout.fragment_info_gender, LAYOUT_FRAGMENTINFOGENDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvafen.miao.R.layout.fragment_info_identity, LAYOUT_FRAGMENTINFOIDENTITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvafen.miao.R.layout.fragment_info_nickname, LAYOUT_FRAGMENTINFONICKNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvafen.miao.R.layout.fragment_list, LAYOUT_FRAGMENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvafen.miao.R.layout.fragment_mine_card, LAYOUT_FRAGMENTMINECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvafen.miao.R.layout.fragment_official, LAYOUT_FRAGMENTOFFICIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvafen.miao.R.layout.fragment_search, LAYOUT_FRAGMENTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvafen.miao.R.layout.fragment_star_sign, LAYOUT_FRAGMENTSTARSIGN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvafen.miao.R.layout.include_avatar, LAYOUT_INCLUDEAVATAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvafen.miao.R.layout.include_chat_header, LAYOUT_INCLUDECHATHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvafen.miao.R.layout.include_counter, LAYOUT_INCLUDECOUNTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvafen.miao.R.layout.include_dialog_nav, LAYOUT_INCLUDEDIALOGNAV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvafen.miao.R.layout.include_empty_page, LAYOUT_INCLUDEEMPTYPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvafen.miao.R.layout.include_input_ad, LAYOUT_INCLUDEINPUTAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvafen.miao.R.layout.include_layout_divider, LAYOUT_INCLUDELAYOUTDIVIDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvafen.miao.R.layout.include_nickname, LAYOUT_INCLUDENICKNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvafen.miao.R.layout.include_other_login, LAYOUT_INCLUDEOTHERLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvafen.miao.R.layout.include_small_avatar, LAYOUT_INCLUDESMALLAVATAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvafen.miao.R.layout.include_star_sign_selected, LAYOUT_INCLUDESTARSIGNSELECTED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvafen.miao.R.layout.include_star_sign_unselected, LAYOUT_INCLUDESTARSIGNUNSELECTED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvafen.miao.R.layout.item_birthday, LAYOUT_ITEMBIRTHDAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvafen.miao.R.layout.item_black_list, LAYOUT_ITEMBLACKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvafen.miao.R.layout.item_chat_business, LAYOUT_ITEMCHATBUSINESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvafen.miao.R.layout.item_chat_content, LAYOUT_ITEMCHATCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvafen.miao.R.layout.item_chat_content_group, LAYOUT_ITEMCHATCONTENTGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvafen.miao.R.layout.item_chat_me, LAYOUT_ITEMCHATME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvafen.miao.R.layout.item_chat_mine_audio, LAYOUT_ITEMCHATMINEAUDIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvafen.miao.R.layout.item_chat_mine_group, LAYOUT_ITEMCHATMINEGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvafen.miao.R.layout.item_chat_mine_img, LAYOUT_ITEMCHATMINEIMG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvafen.miao.R.layout.item_chat_mine_mutual_work, LAYOUT_ITEMCHATMINEMUTUALWORK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvafen.miao.R.layout.item_chat_mine_mutual_work_comment, LAYOUT_ITEMCHATMINEMUTUALWORKCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvafen.miao.R.layout.item_chat_mine_text, LAYOUT_ITEMCHATMINETEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvafen.miao.R.layout.item_chat_mine_work, LAYOUT_ITEMCHATMINEWORK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvafen.miao.R.layout.item_chat_other, LAYOUT_ITEMCHATOTHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvafen.miao.R.layout.item_chat_other_audio, LAYOUT_ITEMCHATOTHERAUDIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvafen.miao.R.layout.item_chat_other_group, LAYOUT_ITEMCHATOTHERGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvafen.miao.R.layout.item_chat_other_img, LAYOUT_ITEMCHATOTHERIMG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvafen.miao.R.layout.item_chat_other_mutual_work, LAYOUT_ITEMCHATOTHERMUTUALWORK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvafen.miao.R.layout.item_chat_other_mutual_work_comment, LAYOUT_ITEMCHATOTHERMUTUALWORKCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvafen.miao.R.layout.item_chat_other_text, LAYOUT_ITEMCHATOTHERTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvafen.miao.R.layout.item_chat_sys, LAYOUT_ITEMCHATSYS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvafen.miao.R.layout.item_chat_threaded_comment_ai, LAYOUT_ITEMCHATTHREADEDCOMMENTAI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvafen.miao.R.layout.item_chat_vip, LAYOUT_ITEMCHATVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvafen.miao.R.layout.item_chat_wallet, LAYOUT_ITEMCHATWALLET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvafen.miao.R.layout.item_chat_withdraw, LAYOUT_ITEMCHATWITHDRAW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvafen.miao.R.layout.item_chat_work, LAYOUT_ITEMCHATWORK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvafen.miao.R.layout.item_complain, LAYOUT_ITEMCOMPLAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvafen.miao.R.layout.item_complain_simple, LAYOUT_ITEMCOMPLAINSIMPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvafen.miao.R.layout.item_dev_log, LAYOUT_ITEMDEVLOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvafen.miao.R.layout.item_emoji, LAYOUT_ITEMEMOJI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvafen.miao.R.layout.item_feebback, LAYOUT_ITEMFEEBBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvafen.miao.R.layout.item_follow, LAYOUT_ITEMFOLLOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvafen.miao.R.layout.item_follow_user, LAYOUT_ITEMFOLLOWUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvafen.miao.R.layout.item_friend_group, LAYOUT_ITEMFRIENDGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvafen.miao.R.layout.item_friend_group_creation, LAYOUT_ITEMFRIENDGROUPCREATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvafen.miao.R.layout.item_friend_group_title, LAYOUT_ITEMFRIENDGROUPTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvafen.miao.R.layout.item_group_apply, LAYOUT_ITEMGROUPAPPLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvafen.miao.R.layout.item_group_create_member_selected, LAYOUT_ITEMGROUPCREATEMEMBERSELECTED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvafen.miao.R.layout.item_group_member, LAYOUT_ITEMGROUPMEMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvafen.miao.R.layout.item_home_conversation, LAYOUT_ITEMHOMECONVERSATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvafen.miao.R.layout.item_medal_wall, LAYOUT_ITEMMEDALWALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvafen.miao.R.layout.item_mine_user_info_header, LAYOUT_ITEMMINEUSERINFOHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvafen.miao.R.layout.item_official_mine_img, LAYOUT_ITEMOFFICIALMINEIMG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvafen.miao.R.layout.item_official_mine_text, LAYOUT_ITEMOFFICIALMINETEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvafen.miao.R.layout.item_other_content, LAYOUT_ITEMOTHERCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvafen.miao.R.layout.item_other_user_info_header, LAYOUT_ITEMOTHERUSERINFOHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvafen.miao.R.layout.item_star_sign_common, LAYOUT_ITEMSTARSIGNCOMMON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvafen.miao.R.layout.item_star_sign_interpersonal, LAYOUT_ITEMSTARSIGNINTERPERSONAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvafen.miao.R.layout.item_star_sign_love, LAYOUT_ITEMSTARSIGNLOVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvafen.miao.R.layout.item_user_header_medal, LAYOUT_ITEMUSERHEADERMEDAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvafen.miao.R.layout.item_user_work, LAYOUT_ITEMUSERWORK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvafen.miao.R.layout.item_vip_price, LAYOUT_ITEMVIPPRICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvafen.miao.R.layout.msg_item_redpacket_rank, LAYOUT_MSGITEMREDPACKETRANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvafen.miao.R.layout.popup_tools, LAYOUT_POPUPTOOLS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvafen.miao.R.layout.refresh_list_page, LAYOUT_REFRESHLISTPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvafen.miao.R.layout.tab_text, LAYOUT_TABTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvafen.miao.R.layout.view_capture_success, LAYOUT_VIEWCAPTURESUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvafen.miao.R.layout.view_card_input_bar, LAYOUT_VIEWCARDINPUTBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvafen.miao.R.layout.view_confirm_dialog, LAYOUT_VIEWCONFIRMDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvafen.miao.R.layout.view_confirm_horizontal_dialog, LAYOUT_VIEWCONFIRMHORIZONTALDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvafen.miao.R.layout.view_confirm_level_dialog, LAYOUT_VIEWCONFIRMLEVELDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvafen.miao.R.layout.view_edit_identity, LAYOUT_VIEWEDITIDENTITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvafen.miao.R.layout.view_guard_capture, LAYOUT_VIEWGUARDCAPTURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvafen.miao.R.layout.view_input_bar, LAYOUT_VIEWINPUTBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvafen.miao.R.layout.view_invite_code, LAYOUT_VIEWINVITECODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvafen.miao.R.layout.view_main_bottom, LAYOUT_VIEWMAINBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvafen.miao.R.layout.view_mine_arrest, LAYOUT_VIEWMINEARREST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvafen.miao.R.layout.view_mine_header, LAYOUT_VIEWMINEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvafen.miao.R.layout.view_other_list_header, LAYOUT_VIEWOTHERLISTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvafen.miao.R.layout.view_pay_success, LAYOUT_VIEWPAYSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvafen.miao.R.layout.view_prepay_dialog, LAYOUT_VIEWPREPAYDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvafen.miao.R.layout.view_select_account, LAYOUT_VIEWSELECTACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvafen.miao.R.layout.view_unread_mask, LAYOUT_VIEWUNREADMASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvafen.miao.R.layout.view_user_header, LAYOUT_VIEWUSERHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvafen.miao.R.layout.view_user_mark, LAYOUT_VIEWUSERMARK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvafen.miao.R.layout.view_work_content, LAYOUT_VIEWWORKCONTENT);
    // From here the puts follow the internal ids 139 upward instead of the alphabetical order of
    // the resource names above. Lookups go by key, so this ordering does not change what get
    // returns for any layout.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvafen.miao.R.layout.activity_single_chat, LAYOUT_ACTIVITYSINGLECHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvafen.miao.R.layout.fragment_chat_ai, LAYOUT_FRAGMENTCHATAI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvafen.miao.R.layout.fragment_message, LAYOUT_FRAGMENTMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvafen.miao.R.layout.fragment_other_card, LAYOUT_FRAGMENTOTHERCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvafen.miao.R.layout.fragment_publish, LAYOUT_FRAGMENTPUBLISH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvafen.miao.R.layout.fragment_work_card, LAYOUT_FRAGMENTWORKCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvafen.miao.R.layout.include_profile, LAYOUT_INCLUDEPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvafen.miao.R.layout.item_active_time, LAYOUT_ITEMACTIVETIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvafen.miao.R.layout.item_comment, LAYOUT_ITEMCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvafen.miao.R.layout.item_find, LAYOUT_ITEMFIND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvafen.miao.R.layout.item_home_message, LAYOUT_ITEMHOMEMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvafen.miao.R.layout.item_message_official, LAYOUT_ITEMMESSAGEOFFICIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvafen.miao.R.layout.item_work_message, LAYOUT_ITEMWORKMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvafen.miao.R.layout.view_active_code, LAYOUT_VIEWACTIVECODE);
    // Last entry of the table. A layout added later needs four things kept in step: a put here, a
    // LAYOUT_ constant, a case in whichever switch its value falls into, and a tag entry in
    // InnerLayoutIdLookup. Without the put, getDataBinder returns null for that layout with no
    // error, because the lookup yields 0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvafen.miao.R.layout.view_user_info, LAYOUT_VIEWUSERINFO);
  }

  /**
   * Builds the binding for one root view. The layout id is translated through
   * INTERNAL_LAYOUT_ID_LOOKUP, and only ids known to this module go further. For those, the root
   * tag is read once, ids 1 to 50 are handed to getFirstBlockDataBinder and the rest are matched
   * in the switch below. Each case compares the tag string and either constructs the binding or
   * throws IllegalArgumentException. Layouts of other modules get null, leaving the request to the
   * other mappers listed by collectDependencies.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: passing R.layout.item_emoji returns 92, which later selects the LAYOUT_ITEMEMOJI
    // case; passing a resource id from another module, or any id never put, returns 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Zero skips everything, the tag check included, so a layout from another module never raises
    // an exception here and the method ends in the final null.
    if(localizedLayoutId > 0) {
      // The tag is read once here and shared by both dispatch paths, so getFirstBlockDataBinder
      // receives a value that has already been checked for null instead of reading the view again.
      final Object tag = view.getTag();
      // A missing tag is reported separately from a wrong one. Without this check a null tag would
      // reach the equals tests, fail them, and surface as the per-layout IllegalArgumentException
      // ending in Received: null, instead of this RuntimeException that says the tag is absent.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // layouts are handled in blocks of 50; the first block has its own method
      if ((localizedLayoutId - 1) / 50 == 0) {
        // Worked numbers: id 23 gives (23 - 1) / 50 = 0 and is delegated; id 51 gives 50 / 50 = 1
        // and stays here. Integer division truncates, so 1 through 50 all give 0. Whatever the
        // delegate returns, its default null included, is returned as is without trying the switch
        // below.
        return getFirstBlockDataBinder(component, view, localizedLayoutId, tag);
      }
      // Only ids 51 and up reach this switch. No case falls through to the next, because every
      // branch either returns a binding or throws.
      switch(localizedLayoutId) {
        // Each case is scoped in braces and follows the same pattern: an equal tag builds the
        // binding from the view and the component, and any other non-null tag throws. Nothing else
        // is checked, so the layout id alone chooses the branch and the tag only confirms it.
        case  LAYOUT_INCLUDEAVATAR: {
          // The literal is the receiver of equals, so the comparison works on the Object tag
          // without a cast and cannot throw on a tag of another type; an Integer tag, for example,
          // compares unequal and leads to the exception below.
          if ("layout/include_avatar_0".equals(tag)) {
            // This binding class takes the view first and the component second. Argument order is
            // not the same for every class built in this mapper, so each call has to follow the
            // parameter order of its own class.
            return new IncludeAvatarBindingImpl(view, component);
          }
          // The message names the expected layout and appends the tag actually found, for example
          // Received: layout/include_chat_header_0 when a chat header root is passed with the
          // include_avatar resource id.
          throw new IllegalArgumentException("The tag for include_avatar is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDECHATHEADER: {
          if ("layout/include_chat_header_0".equals(tag)) {
            return new IncludeChatHeaderBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for include_chat_header is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDECOUNTER: {
          if ("layout/include_counter_0".equals(tag)) {
            return new IncludeCounterBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for include_counter is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEDIALOGNAV: {
          if ("layout/include_dialog_nav_0".equals(tag)) {
            return new IncludeDialogNavBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for include_dialog_nav is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEEMPTYPAGE: {
          if ("layout/include_empty_page_0".equals(tag)) {
            return new IncludeEmptyPageBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for include_empty_page is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEINPUTAD: {
          if ("layout/include_input_ad_0".equals(tag)) {
            return new IncludeInputAdBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for include_input_ad is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDELAYOUTDIVIDER: {
          if ("layout/include_layout_divider_0".equals(tag)) {
            return new IncludeLayoutDividerBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for include_layout_divider is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDENICKNAME: {
          if ("layout/include_nickname_0".equals(tag)) {
            return new IncludeNicknameBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for include_nickname is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEOTHERLOGIN: {
          if ("layout/include_other_login_0".equals(tag)) {
            return new IncludeOtherLoginBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for include_other_login is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDESMALLAVATAR: {
          if ("layout/include_small_avatar_0".equals(tag)) {
            return new IncludeSmallAvatarBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for include_small_avatar is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDESTARSIGNSELECTED: {
          if ("layout/include_star_sign_selected_0".equals(tag)) {
            return new IncludeStarSignSelectedBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for include_star_sign_selected is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDESTARSIGNUNSELECTED: {
          if ("layout/include_star_sign_unselected_0".equals(tag)) {
            return new IncludeStarSignUnselectedBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for include_star_sign_unselected is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBIRTHDAY: {
          if ("layout/item_birthday_0".equals(tag)) {
            return new ItemBirthdayBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_birthday is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBLACKLIST: {
          if ("layout/item_black_list_0".equals(tag)) {
            return new ItemBlackListBindingImpl(view, component);
          }
          // The text after Received: is the tag as found on the view, which for a wrong root names
          // the layout it really came from; that is usually enough to spot a resource id and a
          // view that were mixed up.
          throw new IllegalArgumentException("The tag for item_black_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHATBUSINESS: {
          if ("layout/item_chat_business_0".equals(tag)) {
            return new ItemChatBusinessBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_chat_business is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHATCONTENT: {
          if ("layout/item_chat_content_0".equals(tag)) {
            return new ItemChatContentBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_chat_content is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHATCONTENTGROUP: {
          if ("layout/item_chat_content_group_0".equals(tag)) {
            return new ItemChatContentGroupBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_chat_content_group is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHATME: {
          if ("layout/item_chat_me_0".equals(tag)) {
            return new ItemChatMeBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_chat_me is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHATMINEAUDIO: {
          if ("layout/item_chat_mine_audio_0".equals(tag)) {
            return new ItemChatMineAudioBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_chat_mine_audio is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHATMINEGROUP: {
          if ("layout/item_chat_mine_group_0".equals(tag)) {
            return new ItemChatMineGroupBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_chat_mine_group is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHATMINEIMG: {
          if ("layout/item_chat_mine_img_0".equals(tag)) {
            return new ItemChatMineImgBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_chat_mine_img is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHATMINEMUTUALWORK: {
          if ("layout/item_chat_mine_mutual_work_0".equals(tag)) {
            return new ItemChatMineMutualWorkBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_chat_mine_mutual_work is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHATMINEMUTUALWORKCOMMENT: {
          if ("layout/item_chat_mine_mutual_work_comment_0".equals(tag)) {
            return new ItemChatMineMutualWorkCommentBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_chat_mine_mutual_work_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHATMINETEXT: {
          if ("layout/item_chat_mine_text_0".equals(tag)) {
            return new ItemChatMineTextBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_chat_mine_text is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHATMINEWORK: {
          if ("layout/item_chat_mine_work_0".equals(tag)) {
            return new ItemChatMineWorkBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_chat_mine_work is invalid. Received: " + tag);
        }
        // equals compares whole strings, so names that share a prefix do not match each other: a
        // root tagged layout/item_chat_other_audio_0 fails here and throws, even though it starts
        // with item_chat_other.
        case  LAYOUT_ITEMCHATOTHER: {
          if ("layout/item_chat_other_0".equals(tag)) {
            return new ItemChatOtherBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_chat_other is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHATOTHERAUDIO: {
          if ("layout/item_chat_other_audio_0".equals(tag)) {
            return new ItemChatOtherAudioBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_chat_other_audio is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHATOTHERGROUP: {
          if ("layout/item_chat_other_group_0".equals(tag)) {
            return new ItemChatOtherGroupBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_chat_other_group is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHATOTHERIMG: {
          if ("layout/item_chat_other_img_0".equals(tag)) {
            return new ItemChatOtherImgBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_chat_other_img is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHATOTHERMUTUALWORK: {
          if ("layout/item_chat_other_mutual_work_0".equals(tag)) {
            return new ItemChatOtherMutualWorkBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_chat_other_mutual_work is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHATOTHERMUTUALWORKCOMMENT: {
          if ("layout/item_chat_other_mutual_work_comment_0".equals(tag)) {
            return new ItemChatOtherMutualWorkCommentBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_chat_other_mutual_work_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHATOTHERTEXT: {
          if ("layout/item_chat_other_text_0".equals(tag)) {
            return new ItemChatOtherTextBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_chat_other_text is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHATSYS: {
          if ("layout/item_chat_sys_0".equals(tag)) {
            return new ItemChatSysBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_chat_sys is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHATTHREADEDCOMMENTAI: {
          if ("layout/item_chat_threaded_comment_ai_0".equals(tag)) {
            return new ItemChatThreadedCommentAiBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_chat_threaded_comment_ai is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHATVIP: {
          if ("layout/item_chat_vip_0".equals(tag)) {
            return new ItemChatVipBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_chat_vip is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHATWALLET: {
          if ("layout/item_chat_wallet_0".equals(tag)) {
            return new ItemChatWalletBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_chat_wallet is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHATWITHDRAW: {
          if ("layout/item_chat_withdraw_0".equals(tag)) {
            return new ItemChatWithdrawBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_chat_withdraw is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHATWORK: {
          if ("layout/item_chat_work_0".equals(tag)) {
            return new ItemChatWorkBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_chat_work is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOMPLAIN: {
          if ("layout/item_complain_0".equals(tag)) {
            // Unlike most cases, this binding comes from a static create factory that takes the
            // component first and the view second, instead of a constructor; whatever the factory
            // returns is passed back unchanged.
            return ItemComplainBindingImpl.create(component, view);
          }
          throw new IllegalArgumentException("The tag for item_complain is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOMPLAINSIMPLE: {
          if ("layout/item_complain_simple_0".equals(tag)) {
            return new ItemComplainSimpleBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_complain_simple is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDEVLOG: {
          if ("layout/item_dev_log_0".equals(tag)) {
            return new ItemDevLogBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_dev_log is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEMOJI: {
          if ("layout/item_emoji_0".equals(tag)) {
            return new ItemEmojiBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_emoji is invalid. Received: " + tag);
        }
        // The tag and resource name use the spelling feebback as they stand. The tag literal here,
        // the R.layout name in the lookup put and the key in InnerLayoutIdLookup have to change
        // together; renaming only one would make tag checks and tag lookups disagree.
        case  LAYOUT_ITEMFEEBBACK: {
          if ("layout/item_feebback_0".equals(tag)) {
            return new ItemFeebbackBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_feebback is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFOLLOW: {
          if ("layout/item_follow_0".equals(tag)) {
            return new ItemFollowBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_follow is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFOLLOWUSER: {
          if ("layout/item_follow_user_0".equals(tag)) {
            // Here the constructor takes the component before the view, the reverse of most
            // neighbouring cases; the call follows this class's own parameter order.
            return new ItemFollowUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_follow_user is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFRIENDGROUP: {
          if ("layout/item_friend_group_0".equals(tag)) {
            return new ItemFriendGroupBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_friend_group is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFRIENDGROUPCREATION: {
          if ("layout/item_friend_group_creation_0".equals(tag)) {
            return new ItemFriendGroupCreationBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_friend_group_creation is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFRIENDGROUPTITLE: {
          if ("layout/item_friend_group_title_0".equals(tag)) {
            return new ItemFriendGroupTitleBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_friend_group_title is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGROUPAPPLY: {
          if ("layout/item_group_apply_0".equals(tag)) {
            return new ItemGroupApplyBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_group_apply is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGROUPCREATEMEMBERSELECTED: {
          if ("layout/item_group_create_member_selected_0".equals(tag)) {
            return new ItemGroupCreateMemberSelectedBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_group_create_member_selected is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGROUPMEMBER: {
          if ("layout/item_group_member_0".equals(tag)) {
            return new ItemGroupMemberBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_group_member is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMECONVERSATION: {
          if ("layout/item_home_conversation_0".equals(tag)) {
            // Built through the class's static create factory with the component first, the same
            // form used for item_complain; the factory's result is returned directly.
            return ItemHomeConversationBindingImpl.create(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_conversation is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMEDALWALL: {
          if ("layout/item_medal_wall_0".equals(tag)) {
            return new ItemMedalWallBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_medal_wall is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMINEUSERINFOHEADER: {
          if ("layout/item_mine_user_info_header_0".equals(tag)) {
            // The constructor takes the component first and the view second, as for
            // item_follow_user.
            return new ItemMineUserInfoHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_mine_user_info_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMOFFICIALMINEIMG: {
          if ("layout/item_official_mine_img_0".equals(tag)) {
            return new ItemOfficialMineImgBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_official_mine_img is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMOFFICIALMINETEXT: {
          if ("layout/item_official_mine_text_0".equals(tag)) {
            return ItemOfficialMineTextBindingImpl.create(component, view);
          }
          throw new IllegalArgumentException("The tag for item_official_mine_text is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMOTHERCONTENT: {
          if ("layout/item_other_content_0".equals(tag)) {
            return new ItemOtherContentBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_other_content is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMOTHERUSERINFOHEADER: {
          if ("layout/item_other_user_info_header_0".equals(tag)) {
            return new ItemOtherUserInfoHeaderBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_other_user_info_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSTARSIGNCOMMON: {
          if ("layout/item_star_sign_common_0".equals(tag)) {
            return new ItemStarSignCommonBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_star_sign_common is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSTARSIGNINTERPERSONAL: {
          if ("layout/item_star_sign_interpersonal_0".equals(tag)) {
            return new ItemStarSignInterpersonalBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_star_sign_interpersonal is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSTARSIGNLOVE: {
          if ("layout/item_star_sign_love_0".equals(tag)) {
            return new ItemStarSignLoveBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_star_sign_love is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMUSERHEADERMEDAL: {
          if ("layout/item_user_header_medal_0".equals(tag)) {
            return ItemUserHeaderMedalBindingImpl.create(component, view);
          }
          throw new IllegalArgumentException("The tag for item_user_header_medal is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMUSERWORK: {
          if ("layout/item_user_work_0".equals(tag)) {
            return new ItemUserWorkBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_user_work is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIPPRICE: {
          if ("layout/item_vip_price_0".equals(tag)) {
            return new ItemVipPriceBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_vip_price is invalid. Received: " + tag);
        }
        case  LAYOUT_MSGITEMREDPACKETRANK: {
          if ("layout/msg_item_redpacket_rank_0".equals(tag)) {
            // The only layout in this switch whose name starts with msg_; the tag check is the
            // same exact comparison as elsewhere, so the full string
            // layout/msg_item_redpacket_rank_0 must be on the root.
            return MsgItemRedpacketRankBindingImpl.create(component, view);
          }
          throw new IllegalArgumentException("The tag for msg_item_redpacket_rank is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPTOOLS: {
          if ("layout/popup_tools_0".equals(tag)) {
            return PopupToolsBindingImpl.create(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_tools is invalid. Received: " + tag);
        }
        case  LAYOUT_REFRESHLISTPAGE: {
          if ("layout/refresh_list_page_0".equals(tag)) {
            // Another factory-built binding: create receives the component and the view in that
            // order, and its return value is handed straight to the caller.
            return RefreshListPageBindingImpl.create(component, view);
          }
          throw new IllegalArgumentException("The tag for refresh_list_page is invalid. Received: " + tag);
        }
        case  LAYOUT_TABTEXT: {
          if ("layout/tab_text_0".equals(tag)) {
            return TabTextBindingImpl.create(component, view);
          }
          throw new IllegalArgumentException("The tag for tab_text is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCAPTURESUCCESS: {
          if ("layout/view_capture_success_0".equals(tag)) {
            return new ViewCaptureSuccessBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for view_capture_success is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCARDINPUTBAR: {
          if ("layout/view_card_input_bar_0".equals(tag)) {
            return ViewCardInputBarBindingImpl.create(component, view);
          }
          throw new IllegalArgumentException("The tag for view_card_input_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCONFIRMDIALOG: {
          if ("layout/view_confirm_dialog_0".equals(tag)) {
            return new ViewConfirmDialogBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for view_confirm_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCONFIRMHORIZONTALDIALOG: {
          if ("layout/view_confirm_horizontal_dialog_0".equals(tag)) {
            return new ViewConfirmHorizontalDialogBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for view_confirm_horizontal_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCONFIRMLEVELDIALOG: {
          if ("layout/view_confirm_level_dialog_0".equals(tag)) {
            return new ViewConfirmLevelDialogBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for view_confirm_level_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWEDITIDENTITY: {
          if ("layout/view_edit_identity_0".equals(tag)) {
            return new ViewEditIdentityBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for view_edit_identity is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWGUARDCAPTURE: {
          if ("layout/view_guard_capture_0".equals(tag)) {
            return ViewGuardCaptureBindingImpl.create(component, view);
          }
          throw new IllegalArgumentException("The tag for view_guard_capture is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWINPUTBAR: {
          if ("layout/view_input_bar_0".equals(tag)) {
            return ViewInputBarBindingImpl.create(component, view);
          }
          throw new IllegalArgumentException("The tag for view_input_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWINVITECODE: {
          if ("layout/view_invite_code_0".equals(tag)) {
            return new ViewInviteCodeBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for view_invite_code is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWMAINBOTTOM: {
          if ("layout/view_main_bottom_0".equals(tag)) {
            return ViewMainBottomBindingImpl.create(component, view);
          }
          throw new IllegalArgumentException("The tag for view_main_bottom is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWMINEARREST: {
          if ("layout/view_mine_arrest_0".equals(tag)) {
            return new ViewMineArrestBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for view_mine_arrest is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWMINEHEADER: {
          if ("layout/view_mine_header_0".equals(tag)) {
            return ViewMineHeaderBindingImpl.create(component, view);
          }
          throw new IllegalArgumentException("The tag for view_mine_header is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWOTHERLISTHEADER: {
          if ("layout/view_other_list_header_0".equals(tag)) {
            return ViewOtherListHeaderBindingImpl.create(component, view);
          }
          throw new IllegalArgumentException("The tag for view_other_list_header is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPAYSUCCESS: {
          if ("layout/view_pay_success_0".equals(tag)) {
            return new ViewPaySuccessBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for view_pay_success is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPREPAYDIALOG: {
          if ("layout/view_prepay_dialog_0".equals(tag)) {
            return new ViewPrepayDialogBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for view_prepay_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSELECTACCOUNT: {
          if ("layout/view_select_account_0".equals(tag)) {
            return new ViewSelectAccountBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for view_select_account is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWUNREADMASK: {
          if ("layout/view_unread_mask_0".equals(tag)) {
            return ViewUnreadMaskBindingImpl.create(component, view);
          }
          throw new IllegalArgumentException("The tag for view_unread_mask is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWUSERHEADER: {
          if ("layout/view_user_header_0".equals(tag)) {
            return new ViewUserHeaderBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for view_user_header is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWUSERMARK: {
          if ("layout/view_user_mark_0".equals(tag)) {
            return ViewUserMarkBindingImpl.create(component, view);
          }
          throw new IllegalArgumentException("The tag for view_user_mark is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWWORKCONTENT: {
          if ("layout/view_work_content_0".equals(tag)) {
            return new ViewWorkContentBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for view_work_content is invalid. Received: " + tag);
        }
        // Although the name marks it as an activity layout, its internal id 139 places it in this
        // switch and not with the activity layouts in getFirstBlockDataBinder; placement follows
        // the number, never the name.
        case  LAYOUT_ACTIVITYSINGLECHAT: {
          if ("layout/activity_single_chat_0".equals(tag)) {
            return new ActivitySingleChatBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_single_chat is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHATAI: {
          if ("layout/fragment_chat_ai_0".equals(tag)) {
            return new FragmentChatAiBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_chat_ai is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMESSAGE: {
          if ("layout/fragment_message_0".equals(tag)) {
            return new FragmentMessageBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_message is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOTHERCARD: {
          if ("layout/fragment_other_card_0".equals(tag)) {
            // The constructor takes the component before the view here, unlike the other fragment
            // cases in this switch.
            return new FragmentOtherCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_other_card is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPUBLISH: {
          if ("layout/fragment_publish_0".equals(tag)) {
            return new FragmentPublishBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_publish is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWORKCARD: {
          if ("layout/fragment_work_card_0".equals(tag)) {
            return new FragmentWorkCardBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_work_card is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEPROFILE: {
          if ("layout/include_profile_0".equals(tag)) {
            return new IncludeProfileBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for include_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMACTIVETIME: {
          if ("layout/item_active_time_0".equals(tag)) {
            return new ItemActiveTimeBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_active_time is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOMMENT: {
          if ("layout/item_comment_0".equals(tag)) {
            return new ItemCommentBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFIND: {
          if ("layout/item_find_0".equals(tag)) {
            return new ItemFindBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_find is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMEMESSAGE: {
          if ("layout/item_home_message_0".equals(tag)) {
            return new ItemHomeMessageBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_home_message is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMESSAGEOFFICIAL: {
          if ("layout/item_message_official_0".equals(tag)) {
            return new ItemMessageOfficialBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_message_official is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMWORKMESSAGE: {
          if ("layout/item_work_message_0".equals(tag)) {
            return new ItemWorkMessageBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_work_message is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWACTIVECODE: {
          if ("layout/view_active_code_0".equals(tag)) {
            return new ViewActiveCodeBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for view_active_code is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWUSERINFO: {
          if ("layout/view_user_info_0".equals(tag)) {
            // Highest-numbered case; id 154 reaches it because (154 - 1) / 50 = 3 is not 0, so no
            // delegation happens.
            return new ViewUserInfoBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for view_user_info is invalid. Received: " + tag);
        }
      }
    }
    // Reached for every id the lookup did not know, that is internal id 0. A null result here is
    // not an error: it tells the caller this mapper has no binding for the layout.
    return null;
  }

  /**
   * Variant for a layout given as several root views. It returns null for a null or empty array
   * before any indexing. For a layout of this module it requires the first view to carry a tag,
   * and it builds no binding from an array, so every path that does not throw ends in null.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked first so that views[0] below cannot fail on a null or zero-length array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as the single-view variant: 0 for ids this module did not put, a value from
    // 1 upward otherwise.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is read; the other views in the array are not inspected.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Returned for every input that did not throw, whether the id was unknown or the tag check
    // passed.
    return null;
  }

  /**
   * Handles internal ids 1 to 50 for getDataBinder, which calls it only after confirming the tag
   * is non-null; called directly with a null tag, the equals tests simply fail and the matching
   * case throws IllegalArgumentException. It does no lookup of its own, so the caller must pass an
   * internal id: a raw resource id, being a large number, hits default and yields null.
   */
  public static ViewDataBinding getFirstBlockDataBinder(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // First case of the block: the tag must be exactly layout/activity_appeal_0. A root tagged
      // for any other layout, even one handled in this same method, throws instead of being
      // redirected to its own case.
      case  LAYOUT_ACTIVITYAPPEAL: {
        if ("layout/activity_appeal_0".equals(tag)) {
          return new ActivityAppealBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for activity_appeal is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOMPLAIN: {
        if ("layout/activity_complain_0".equals(tag)) {
          return new ActivityComplainBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for activity_complain is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDEVELOP: {
        if ("layout/activity_develop_0".equals(tag)) {
          return new ActivityDevelopBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for activity_develop is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEDITUSER: {
        if ("layout/activity_edit_user_0".equals(tag)) {
          return new ActivityEditUserBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for activity_edit_user is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGROUPCREATE: {
        if ("layout/activity_group_create_0".equals(tag)) {
          return new ActivityGroupCreateBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for activity_group_create is invalid. Received: " + tag);
      }
      // Built through the class's static create factory, component first; the factory's return
      // value is passed back unchanged, as the other create-based cases do.
      case  LAYOUT_ACTIVITYLIST: {
        if ("layout/activity_list_0".equals(tag)) {
          return ActivityListBindingImpl.create(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGIN: {
        if ("layout/activity_login_0".equals(tag)) {
          return new ActivityLoginBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGINPHONE: {
        if ("layout/activity_login_phone_0".equals(tag)) {
          return new ActivityLoginPhoneBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for activity_login_phone is invalid. Received: " + tag);
      }
      // Same factory form as activity_list; the binding for the main activity layout is returned
      // directly from create.
      case  LAYOUT_ACTIVITYMAIN: {
        if ("layout/activity_main_0".equals(tag)) {
          return ActivityMainBindingImpl.create(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMODIFYPHONE: {
        if ("layout/activity_modify_phone_0".equals(tag)) {
          return new ActivityModifyPhoneBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for activity_modify_phone is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPASSWORDSET: {
        if ("layout/activity_password_set_0".equals(tag)) {
          return ActivityPasswordSetBindingImpl.create(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_password_set is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPASSWORDTYPE: {
        if ("layout/activity_password_type_0".equals(tag)) {
          return new ActivityPasswordTypeBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for activity_password_type is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSETTINGUP: {
        if ("layout/activity_setting_up_0".equals(tag)) {
          return new ActivitySettingUpBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for activity_setting_up is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVERIFYPHONE: {
        if ("layout/activity_verify_phone_0".equals(tag)) {
          return ActivityVerifyPhoneBindingImpl.create(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_verify_phone is invalid. Received: " + tag);
      }
      // First dialog layout, id 15; like the other dialog cases it is chosen only by id, with the
      // tag used purely as a confirmation.
      case  LAYOUT_DIALOGBIRTHDAY: {
        if ("layout/dialog_birthday_0".equals(tag)) {
          return new DialogBirthdayBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for dialog_birthday is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCOMPLAIN: {
        if ("layout/dialog_complain_0".equals(tag)) {
          return DialogComplainBindingImpl.create(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_complain is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGDYNAMICMORE: {
        if ("layout/dialog_dynamic_more_0".equals(tag)) {
          return DialogDynamicMoreBindingImpl.create(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_dynamic_more is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGDYNAMICMOREVISIBLE: {
        if ("layout/dialog_dynamic_more_visible_0".equals(tag)) {
          return new DialogDynamicMoreVisibleBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for dialog_dynamic_more_visible is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGEDIT: {
        if ("layout/dialog_edit_0".equals(tag)) {
          return new DialogEditBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for dialog_edit is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGEDITTEXT: {
        if ("layout/dialog_edit_text_0".equals(tag)) {
          return DialogEditTextBindingImpl.create(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_edit_text is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGFRAGMENTEMOJI: {
        if ("layout/dialog_fragment_emoji_0".equals(tag)) {
          return DialogFragmentEmojiBindingImpl.create(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_fragment_emoji is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGGAMEEXPANSION: {
        if ("layout/dialog_game_expansion_0".equals(tag)) {
          return DialogGameExpansionBindingImpl.create(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_game_expansion is invalid. Received: " + tag);
      }
      // The factory call for the _data layout; the tag literal, the R.layout name and the binding
      // class all carry the _data suffix together.
      case  LAYOUT_DIALOGLOGINPRIVACYCONFIRMDATA: {
        if ("layout/dialog_login_privacy_confirm_data_0".equals(tag)) {
          return DialogLoginPrivacyConfirmDataBindingImpl.create(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_login_privacy_confirm_data is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGLOGOFF: {
        if ("layout/dialog_logoff_0".equals(tag)) {
          return new DialogLogoffBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for dialog_logoff is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGMESSAGECONFIG: {
        if ("layout/dialog_message_config_0".equals(tag)) {
          return DialogMessageConfigBindingImpl.create(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_message_config is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGMESSAGECONFIGDESC: {
        if ("layout/dialog_message_config_desc_0".equals(tag)) {
          return DialogMessageConfigDescBindingImpl.create(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_message_config_desc is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGPRIVACY: {
        if ("layout/dialog_privacy_0".equals(tag)) {
          return new DialogPrivacyBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for dialog_privacy is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGPUBLISHPICTURE: {
        if ("layout/dialog_publish_picture_0".equals(tag)) {
          return new DialogPublishPictureBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for dialog_publish_picture is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGREMARK: {
        if ("layout/dialog_remark_0".equals(tag)) {
          return new DialogRemarkBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for dialog_remark is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSIGNIN: {
        if ("layout/dialog_sign_in_0".equals(tag)) {
          return new DialogSignInBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for dialog_sign_in is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGTEENAGER: {
        if ("layout/dialog_teenager_0".equals(tag)) {
          return new DialogTeenagerBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for dialog_teenager is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGUPDATE: {
        if ("layout/dialog_update_0".equals(tag)) {
          return new DialogUpdateBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for dialog_update is invalid. Received: " + tag);
      }
      // First fragment layout of the block, id 33; (33 - 1) / 50 = 0 is why its case sits here and
      // not in the main switch.
      case  LAYOUT_FRAGMENTCHATCARD: {
        if ("layout/fragment_chat_card_0".equals(tag)) {
          return new FragmentChatCardBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for fragment_chat_card is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCONTAINERFOLLOW: {
        if ("layout/fragment_container_follow_0".equals(tag)) {
          return FragmentContainerFollowBindingImpl.create(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_container_follow is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCONVERSATIONS: {
        if ("layout/fragment_conversations_0".equals(tag)) {
          return FragmentConversationsBindingImpl.create(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_conversations is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFEEDBACK: {
        if ("layout/fragment_feedback_0".equals(tag)) {
          return new FragmentFeedbackBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for fragment_feedback is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFIND: {
        if ("layout/fragment_find_0".equals(tag)) {
          return FragmentFindBindingImpl.create(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_find is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFOLLOW: {
        if ("layout/fragment_follow_0".equals(tag)) {
          return FragmentFollowBindingImpl.create(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_follow is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFOLLOWCARD: {
        if ("layout/fragment_follow_card_0".equals(tag)) {
          // Constructor with the component first and the view second, the reverse of most cases in
          // this method.
          return new FragmentFollowCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_follow_card is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFRIEND: {
        if ("layout/fragment_friend_0".equals(tag)) {
          return FragmentFriendBindingImpl.create(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_friend is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGROUP: {
        if ("layout/fragment_group_0".equals(tag)) {
          return new FragmentGroupBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for fragment_group is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGROUPMEMBER: {
        if ("layout/fragment_group_member_0".equals(tag)) {
          return FragmentGroupMemberBindingImpl.create(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_group_member is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTINFOGENDER: {
        if ("layout/fragment_info_gender_0".equals(tag)) {
          return FragmentInfoGenderBindingImpl.create(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_info_gender is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTINFOIDENTITY: {
        if ("layout/fragment_info_identity_0".equals(tag)) {
          return FragmentInfoIdentityBindingImpl.create(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_info_identity is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTINFONICKNAME: {
        if ("layout/fragment_info_nickname_0".equals(tag)) {
          return FragmentInfoNicknameBindingImpl.create(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_info_nickname is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLIST: {
        if ("layout/fragment_list_0".equals(tag)) {
          return FragmentListBindingImpl.create(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMINECARD: {
        if ("layout/fragment_mine_card_0".equals(tag)) {
          // Also component first, view second, following this class's own parameter order.
          return new FragmentMineCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mine_card is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTOFFICIAL: {
        if ("layout/fragment_official_0".equals(tag)) {
          return new FragmentOfficialBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for fragment_official is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSEARCH: {
        if ("layout/fragment_search_0".equals(tag)) {
          // Component first again, as for fragment_follow_card and fragment_mine_card.
          return new FragmentSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
      }
      // Id 50, the last value for which (id - 1) / 50 is 0, so this is the last case this method
      // has to hold.
      case  LAYOUT_FRAGMENTSTARSIGN: {
        if ("layout/fragment_star_sign_0".equals(tag)) {
          return FragmentStarSignBindingImpl.create(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_star_sign is invalid. Received: " + tag);
      }
      // Catches any id without a case here, including ids above 50 and raw resource ids passed by
      // mistake, and answers null instead of throwing.
      default:
        return null;
    }
  }

  /**
   * Turns a root-view tag string back into its R.layout resource id through InnerLayoutIdLookup,
   * the reverse of the tag checks in the dispatch methods. A null or unlisted tag yields 0, the
   * value the dispatch methods treat as unknown, so the result can be passed into getDataBinder
   * without a special case: 0 translates to internal id 0 and ends in null.
   */
  @Override
  public final int getLayoutId(String tag) {
    // Returning early here makes the null case explicit and leaves InnerLayoutIdLookup
    // uninitialized when no real tag has been asked for yet.
    if (tag == null) {
      return 0;
    }
    // The first access to sKeys runs InnerLayoutIdLookup's static block, so the tag table is built
    // lazily on the first non-null call. Example: layout/item_emoji_0 gives R.layout.item_emoji,
    // while layout/item_emoji_1 is absent and gives null here.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer is unboxed only after the null test; unboxing a missing entry directly would
    // throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a binding-variable index to its name through InnerBrLookup, for example 101 to viewModel
   * and 0 to _all. SparseArray.get returns null for an absent key, so any index below 0 or above
   * 105 produces null, which this method passes on unchanged.
   */
  @Override
  public final String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers of other packages, whose layouts and variables this one does not cover. A
   * fresh instance of each mapper and a new list are created on every call, so a caller may change
   * the returned list without affecting later calls.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Capacity 4 matches the four adds below, so the list never has to grow its backing array.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    // The androidx base adapters mapper comes first and the three project packages follow; the
    // returned list keeps exactly this order.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.galvafen.base.DataBinderMapperImpl());
    result.add(new com.galvafen.third.DataBinderMapperImpl());
    result.add(new com.galvafen.views.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the index-to-name table used by convertBrIdToString. As a nested class with its own
   * static initializer, it is initialized on the first access to sKeys rather than together with
   * the outer class, so code that never converts an index never builds it.
   */
  public static class InnerBrLookup {
    /**
     * Sized 106 for the indexes 0 through 105 put below. The keys are added in ascending order, so
     * each put lands at the end of SparseArray's sorted key array without shifting earlier
     * entries.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(106);

    static {
      // Index 0 holds the name _all. The names from index 1 on appear in case-sensitive ascending
      // order, which is why headParams comes before header and starVm before start.
      sKeys.put(0, "_all");
      sKeys.put(1, "avatarData");
      sKeys.put(2, "avatarUrl");
      sKeys.put(3, "background");
      sKeys.put(4, "badge");
      sKeys.put(5, "bean");
      sKeys.put(6, "bottleWorkBean");
      sKeys.put(7, "business");
      sKeys.put(8, "center");
      sKeys.put(9, "chatInputBgColor");
      sKeys.put(10, "complainText");
      sKeys.put(11, "config");
      sKeys.put(12, "countDown");
      sKeys.put(13, "currentFollowStatus");
      sKeys.put(14, "data");
      sKeys.put(15, "developViewModel");
      sKeys.put(16, "disabledStar");
      sKeys.put(17, "duration");
      sKeys.put(18, "editUserViewModel");
      sKeys.put(19, "emjLevelTip");
      sKeys.put(20, "emoji");
      sKeys.put(21, "emptyContent");
      sKeys.put(22, "emptyResource");
      sKeys.put(23, "enabled");
      sKeys.put(24, "enabledSubmit");
      sKeys.put(25, "end");
      sKeys.put(26, "follow");
      sKeys.put(27, "followStatus");
      sKeys.put(28, "group");
      sKeys.put(29, "groupData");
      sKeys.put(30, "hasBgImage");
      sKeys.put(31, "headParams");
      sKeys.put(32, "header");
      sKeys.put(33, "isBlur");
      sKeys.put(34, "isBold");
      sKeys.put(35, "isCanSubmit");
      sKeys.put(36, "isDebug");
      sKeys.put(37, "isEnabled");
      sKeys.put(38, "isEnabledReachUserHome");
      sKeys.put(39, "isGetVerifyCodeStatus");
      sKeys.put(40, "isMaster");
      sKeys.put(41, "isNickname");
      sKeys.put(42, "isSelected");
      sKeys.put(43, "isShowComment");
      sKeys.put(44, "isShowEmojiTips");
      sKeys.put(45, "isShowKeyboard");
      sKeys.put(46, "isShowMessageStatus");
      sKeys.put(47, "isShowPhotoTips");
      sKeys.put(48, "isShowVisible");
      sKeys.put(49, "isSmall");
      sKeys.put(50, "isTalkOpen");
      sKeys.put(51, "isTeenager");
      sKeys.put(52, "isUnreadBadge");
      sKeys.put(53, "isVisible");
      sKeys.put(54, "isVisibleFollow");
      sKeys.put(55, "isVisibleReport");
      sKeys.put(56, "isWhiteBackground");
      sKeys.put(57, "item");
      sKeys.put(58, "levelViewModel");
      sKeys.put(59, "location");
      sKeys.put(60, "mainViewMode");
      sKeys.put(61, "message");
      sKeys.put(62, "modifyViewModel");
      sKeys.put(63, "nickname");
      sKeys.put(64, "nicknameColor");
      sKeys.put(65, "nicknameMaxSize");
      sKeys.put(66, "officialViewModel");
      sKeys.put(67, "otherHeaderParams");
      sKeys.put(68, "params");
      sKeys.put(69, "photoLevelTip");
      sKeys.put(70, "position");
      sKeys.put(71, "prepayBean");
      sKeys.put(72, "progress");
      sKeys.put(73, "requestText");
      sKeys.put(74, "requestTimeText");
      sKeys.put(75, "resource");
      sKeys.put(76, "responseText");
      sKeys.put(77, "rewardTitle");
      sKeys.put(78, "searchViewModel");
      sKeys.put(79, "selectItem");
      sKeys.put(80, "selectPhotoPath");
      sKeys.put(81, "selectedNumber");
      sKeys.put(82, "selectedType");
      sKeys.put(83, "selectedUserHeaderParams");
      sKeys.put(84, "settingViewModel");
      sKeys.put(85, "starSignBean");
      sKeys.put(86, "starVm");
      sKeys.put(87, "start");
      sKeys.put(88, "state");
      sKeys.put(89, "talkDesc");
      sKeys.put(90, "taskViewModel");
      sKeys.put(91, "text");
      sKeys.put(92, "titleLabel");
      sKeys.put(93, "type");
      sKeys.put(94, "unselectedUserHeaderParams");
      sKeys.put(95, "url");
      sKeys.put(96, "user");
      sKeys.put(97, "userHeader");
      sKeys.put(98, "userHeaderParams");
      sKeys.put(99, "userInfo");
      sKeys.put(100, "userLevelInfo");
      sKeys.put(101, "viewModel");
      sKeys.put(102, "vm");
      sKeys.put(103, "walletBean");
      sKeys.put(104, "work");
      // Highest index in the table; an index with no entry converts to null, so a new variable
      // name needs its own put here to be resolvable.
      sKeys.put(105, "workContent");
    }
  }

  /**
   * Tag-to-resource-id table behind getLayoutId, initialized lazily on first access like
   * InnerBrLookup. Its keys are the same strings the dispatch cases compare against, so adding a
   * layout means adding its tag both here and in the matching case.
   */
  public static class InnerLayoutIdLookup {
    /**
     * An initial capacity of 154 becomes a 256-bucket table with a resize threshold of 192 at the
     * default load factor of 0.75, which is more than the number of tags put below, so building
     * the table never rehashes.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(154);

    static {
      // Each key has the form layout/ plus the layout name plus _0, the same literal its dispatch
      // case expects. The value is the R.layout resource id, not the internal id, so it can be
      // handed straight to getDataBinder.
      sKeys.put("layout/activity_appeal_0", com.galvafen.miao.R.layout.activity_appeal);
      sKeys.put("layout/activity_complain_0", com.galvafen.miao.R.layout.activity_complain);
      sKeys.put("layout/activity_develop_0", com.galvafen.miao.R.layout.activity_develop);
      sKeys.put("layout/activity_edit_user_0", com.galvafen.miao.R.layout.activity_edit_user);
      sKeys.put("layout/activity_group_create_0", com.galvafen.miao.R.layout.activity_group_create);
      sKeys.put("layout/activity_list_0", com.galvafen.miao.R.layout.activity_list);
      sKeys.put("layout/activity_login_0", com.galvafen.miao.R.layout.activity_login);
      sKeys.put("layout/activity_login_phone_0", com.galvafen.miao.R.layout.activity_login_phone);
      sKeys.put("layout/activity_main_0", com.galvafen.miao.R.layout.activity_main);
      sKeys.put("layout/activity_modify_phone_0", com.galvafen.miao.R.layout.activity_modify_phone);
      sKeys.put("layout/activity_password_set_0", com.galvafen.miao.R.layout.activity_password_set);
      sKeys.put("layout/activity_password_type_0", com.galvafen.miao.R.layout.activity_password_type);
      sKeys.put("layout/activity_setting_up_0", com.galvafen.miao.R.layout.activity_setting_up);
      sKeys.put("layout/activity_verify_phone_0", com.galvafen.miao.R.layout.activity_verify_phone);
      sKeys.put("layout/dialog_birthday_0", com.galvafen.miao.R.layout.dialog_birthday);
      sKeys.put("layout/dialog_complain_0", com.galvafen.miao.R.layout.dialog_complain);
      sKeys.put("layout/dialog_dynamic_more_0", com.galvafen.miao.R.layout.dialog_dynamic_more);
      sKeys.put("layout/dialog_dynamic_more_visible_0", com.galvafen.miao.R.layout.dialog_dynamic_more_visible);
      sKeys.put("layout/dialog_edit_0", com.galvafen.miao.R.layout.dialog_edit);
      sKeys.put("layout/dialog_edit_text_0", com.galvafen.miao.R.layout.dialog_edit_text);
      sKeys.put("layout/dialog_fragment_emoji_0", com.galvafen.miao.R.layout.dialog_fragment_emoji);
      sKeys.put("layout/dialog_game_expansion_0", com.galvafen.miao.R.layout.dialog_game_expansion);
      sKeys.put("layout/dialog_login_privacy_confirm_data_0", com.galvafen.miao.R.layout.dialog_login_privacy_confirm_data);
      sKeys.put("layout/dialog_logoff_0", com.galvafen.miao.R.layout.dialog_logoff);
      sKeys.put("layout/dialog_message_config_0", com.galvafen.miao.R.layout.dialog_message_config);
      sKeys.put("layout/dialog_message_config_desc_0", com.galvafen.miao.R.layout.dialog_message_config_desc);
      sKeys.put("layout/dialog_privacy_0", com.galvafen.miao.R.layout.dialog_privacy);
      sKeys.put("layout/dialog_publish_picture_0", com.galvafen.miao.R.layout.dialog_publish_picture);
      sKeys.put("layout/dialog_remark_0", com.galvafen.miao.R.layout.dialog_remark);
      sKeys.put("layout/dialog_sign_in_0", com.galvafen.miao.R.layout.dialog_sign_in);
      sKeys.put("layout/dialog_teenager_0", com.galvafen.miao.R.layout.dialog_teenager);
      sKeys.put("layout/dialog_update_0", com.galvafen.miao.R.layout.dialog_update);
      sKeys.put("layout/fragment_chat_card_0", com.galvafen.miao.R.layout.fragment_chat_card);
      sKeys.put("layout/fragment_container_follow_0", com.galvafen.miao.R.layout.fragment_container_follow);
      sKeys.put("layout/fragment_conversations_0", com.galvafen.miao.R.layout.fragment_conversations);
      sKeys.put("layout/fragment_feedback_0", com.galvafen.miao.R.layout.fragment_feedback);
      sKeys.put("layout/fragment_find_0", com.galvafen.miao.R.layout.fragment_find);
      sKeys.put("layout/fragment_follow_0", com.galvafen.miao.R.layout.fragment_follow);
      sKeys.put("layout/fragment_follow_card_0", com.galvafen.miao.R.layout.fragment_follow_card);
      sKeys.put("layout/fragment_friend_0", com.galvafen.miao.R.layout.fragment_friend);
      sKeys.put("layout/fragment_group_0", com.galvafen.miao.R.layout.fragment_group);
      sKeys.put("layout/fragment_group_member_0", com.galvafen.miao.R.layout.fragment_group_member);
      sKeys.put("layout/fragment_info_gender_0", com.galvafen.miao.R.layout.fragment_info_gender);
      sKeys.put("layout/fragment_info_identity_0", com.galvafen.miao.R.layout.fragment_info_identity);
      sKeys.put("layout/fragment_info_nickname_0", com.galvafen.miao.R.layout.fragment_info_nickname);
      sKeys.put("layout/fragment_list_0", com.galvafen.miao.R.layout.fragment_list);
      sKeys.put("layout/fragment_mine_card_0", com.galvafen.miao.R.layout.fragment_mine_card);
      sKeys.put("layout/fragment_official_0", com.galvafen.miao.R.layout.fragment_official);
      sKeys.put("layout/fragment_search_0", com.galvafen.miao.R.layout.fragment_search);
      sKeys.put("layout/fragment_star_sign_0", com.galvafen.miao.R.layout.fragment_star_sign);
      sKeys.put("layout/include_avatar_0", com.galvafen.miao.R.layout.include_avatar);
      sKeys.put("layout/include_chat_header_0", com.galvafen.miao.R.layout.include_chat_header);
      sKeys.put("layout/include_counter_0", com.galvafen.miao.R.layout.include_counter);
      sKeys.put("layout/include_dialog_nav_0", com.galvafen.miao.R.layout.include_dialog_nav);
      sKeys.put("layout/include_empty_page_0", com.galvafen.miao.R.layout.include_empty_page);
      sKeys.put("layout/include_input_ad_0", com.galvafen.miao.R.layout.include_input_ad);
      sKeys.put("layout/include_layout_divider_0", com.galvafen.miao.R.layout.include_layout_divider);
      sKeys.put("layout/include_nickname_0", com.galvafen.miao.R.layout.include_nickname);
      sKeys.put("layout/include_other_login_0", com.galvafen.miao.R.layout.include_other_login);
      sKeys.put("layout/include_small_avatar_0", com.galvafen.miao.R.layout.include_small_avatar);
      sKeys.put("layout/include_star_sign_selected_0", com.galvafen.miao.R.layout.include_star_sign_selected);
      sKeys.put("layout/include_star_sign_unselected_0", com.galvafen.miao.R.layout.include_star_sign_unselected);
      sKeys.put("layout/item_birthday_0", com.galvafen.miao.R.layout.item_birthday);
      sKeys.put("layout/item_black_list_0", com.galvafen.miao.R.layout.item_black_list);
      sKeys.put("layout/item_chat_business_0", com.galvafen.miao.R.layout.item_chat_business);
      sKeys.put("layout/item_chat_content_0", com.galvafen.miao.R.layout.item_chat_content);
      sKeys.put("layout/item_chat_content_group_0", com.galvafen.miao.R.layout.item_chat_content_group);
      sKeys.put("layout/item_chat_me_0", com.galvafen.miao.R.layout.item_chat_me);
      sKeys.put("layout/item_chat_mine_audio_0", com.galvafen.miao.R.layout.item_chat_mine_audio);
      sKeys.put("layout/item_chat_mine_group_0", com.galvafen.miao.R.layout.item_chat_mine_group);
      sKeys.put("layout/item_chat_mine_img_0", com.galvafen.miao.R.layout.item_chat_mine_img);
      sKeys.put("layout/item_chat_mine_mutual_work_0", com.galvafen.miao.R.layout.item_chat_mine_mutual_work);
      sKeys.put("layout/item_chat_mine_mutual_work_comment_0", com.galvafen.miao.R.layout.item_chat_mine_mutual_work_comment);
      sKeys.put("layout/item_chat_mine_text_0", com.galvafen.miao.R.layout.item_chat_mine_text);
      sKeys.put("layout/item_chat_mine_work_0", com.galvafen.miao.R.layout.item_chat_mine_work);
      sKeys.put("layout/item_chat_other_0", com.galvafen.miao.R.layout.item_chat_other);
      sKeys.put("layout/item_chat_other_audio_0", com.galvafen.miao.R.layout.item_chat_other_audio);
      sKeys.put("layout/item_chat_other_group_0", com.galvafen.miao.R.layout.item_chat_other_group);
      sKeys.put("layout/item_chat_other_img_0", com.galvafen.miao.R.layout.item_chat_other_img);
      sKeys.put("layout/item_chat_other_mutual_work_0", com.galvafen.miao.R.layout.item_chat_other_mutual_work);
      sKeys.put("layout/item_chat_other_mutual_work_comment_0", com.galvafen.miao.R.layout.item_chat_other_mutual_work_comment);
      sKeys.put("layout/item_chat_other_text_0", com.galvafen.miao.R.layout.item_chat_other_text);
      sKeys.put("layout/item_chat_sys_0", com.galvafen.miao.R.layout.item_chat_sys);
      sKeys.put("layout/item_chat_threaded_comment_ai_0", com.galvafen.miao.R.layout.item_chat_threaded_comment_ai);
      sKeys.put("layout/item_chat_vip_0", com.galvafen.miao.R.layout.item_chat_vip);
      sKeys.put("layout/item_chat_wallet_0", com.galvafen.miao.R.layout.item_chat_wallet);
      sKeys.put("layout/item_chat_withdraw_0", com.galvafen.miao.R.layout.item_chat_withdraw);
      sKeys.put("layout/item_chat_work_0", com.galvafen.miao.R.layout.item_chat_work);
      sKeys.put("layout/item_complain_0", com.galvafen.miao.R.layout.item_complain);
      sKeys.put("layout/item_complain_simple_0", com.galvafen.miao.R.layout.item_complain_simple);
      sKeys.put("layout/item_dev_log_0", com.galvafen.miao.R.layout.item_dev_log);
      sKeys.put("layout/item_emoji_0", com.galvafen.miao.R.layout.item_emoji);
      sKeys.put("layout/item_feebback_0", com.galvafen.miao.R.layout.item_feebback);
      sKeys.put("layout/item_follow_0", com.galvafen.miao.R.layout.item_follow);
      sKeys.put("layout/item_follow_user_0", com.galvafen.miao.R.layout.item_follow_user);
      sKeys.put("layout/item_friend_group_0", com.galvafen.miao.R.layout.item_friend_group);
      sKeys.put("layout/item_friend_group_creation_0", com.galvafen.miao.R.layout.item_friend_group_creation);
      sKeys.put("layout/item_friend_group_title_0", com.galvafen.miao.R.layout.item_friend_group_title);
      sKeys.put("layout/item_group_apply_0", com.galvafen.miao.R.layout.item_group_apply);
      sKeys.put("layout/item_group_create_member_selected_0", com.galvafen.miao.R.layout.item_group_create_member_selected);
      sKeys.put("layout/item_group_member_0", com.galvafen.miao.R.layout.item_group_member);
      sKeys.put("layout/item_home_conversation_0", com.galvafen.miao.R.layout.item_home_conversation);
      sKeys.put("layout/item_medal_wall_0", com.galvafen.miao.R.layout.item_medal_wall);
      sKeys.put("layout/item_mine_user_info_header_0", com.galvafen.miao.R.layout.item_mine_user_info_header);
      sKeys.put("layout/item_official_mine_img_0", com.galvafen.miao.R.layout.item_official_mine_img);
      sKeys.put("layout/item_official_mine_text_0", com.galvafen.miao.R.layout.item_official_mine_text);
      sKeys.put("layout/item_other_content_0", com.galvafen.miao.R.layout.item_other_content);
      sKeys.put("layout/item_other_user_info_header_0", com.galvafen.miao.R.layout.item_other_user_info_header);
      sKeys.put("layout/item_star_sign_common_0", com.galvafen.miao.R.layout.item_star_sign_common);
      sKeys.put("layout/item_star_sign_interpersonal_0", com.galvafen.miao.R.layout.item_star_sign_interpersonal);
      sKeys.put("layout/item_star_sign_love_0", com.galvafen.miao.R.layout.item_star_sign_love);
      sKeys.put("layout/item_user_header_medal_0", com.galvafen.miao.R.layout.item_user_header_medal);
      sKeys.put("layout/item_user_work_0", com.galvafen.miao.R.layout.item_user_work);
      sKeys.put("layout/item_vip_price_0", com.galvafen.miao.R.layout.item_vip_price);
      sKeys.put("layout/msg_item_redpacket_rank_0", com.galvafen.miao.R.layout.msg_item_redpacket_rank);
      sKeys.put("layout/popup_tools_0", com.galvafen.miao.R.layout.popup_tools);
      sKeys.put("layout/refresh_list_page_0", com.galvafen.miao.R.layout.refresh_list_page);
      sKeys.put("layout/tab_text_0", com.galvafen.miao.R.layout.tab_text);
      sKeys.put("layout/view_capture_success_0", com.galvafen.miao.R.layout.view_capture_success);
      sKeys.put("layout/view_card_input_bar_0", com.galvafen.miao.R.layout.view_card_input_bar);
      sKeys.put("layout/view_confirm_dialog_0", com.galvafen.miao.R.layout.view_confirm_dialog);
      sKeys.put("layout/view_confirm_horizontal_dialog_0", com.galvafen.miao.R.layout.view_confirm_horizontal_dialog);
      sKeys.put("layout/view_confirm_level_dialog_0", com.galvafen.miao.R.layout.view_confirm_level_dialog);
      sKeys.put("layout/view_edit_identity_0", com.galvafen.miao.R.layout.view_edit_identity);
      sKeys.put("layout/view_guard_capture_0", com.galvafen.miao.R.layout.view_guard_capture);
      sKeys.put("layout/view_input_bar_0", com.galvafen.miao.R.layout.view_input_bar);
      sKeys.put("layout/view_invite_code_0", com.galvafen.miao.R.layout.view_invite_code);
      sKeys.put("layout/view_main_bottom_0", com.galvafen.miao.R.layout.view_main_bottom);
      sKeys.put("layout/view_mine_arrest_0", com.galvafen.miao.R.layout.view_mine_arrest);
      sKeys.put("layout/view_mine_header_0", com.galvafen.miao.R.layout.view_mine_header);
      sKeys.put("layout/view_other_list_header_0", com.galvafen.miao.R.layout.view_other_list_header);
      sKeys.put("layout/view_pay_success_0", com.galvafen.miao.R.layout.view_pay_success);
      sKeys.put("layout/view_prepay_dialog_0", com.galvafen.miao.R.layout.view_prepay_dialog);
      sKeys.put("layout/view_select_account_0", com.galvafen.miao.R.layout.view_select_account);
      sKeys.put("layout/view_unread_mask_0", com.galvafen.miao.R.layout.view_unread_mask);
      sKeys.put("layout/view_user_header_0", com.galvafen.miao.R.layout.view_user_header);
      sKeys.put("layout/view_user_mark_0", com.galvafen.miao.R.layout.view_user_mark);
      sKeys.put("layout/view_work_content_0", com.galvafen.miao.R.layout.view_work_content);
      // As in the resource-id table, the later-numbered layouts are listed after
      // view_work_content; a HashMap ignores insertion order for lookups, so their place in this
      // block changes nothing.
      sKeys.put("layout/activity_single_chat_0", com.galvafen.miao.R.layout.activity_single_chat);
      sKeys.put("layout/fragment_chat_ai_0", com.galvafen.miao.R.layout.fragment_chat_ai);
      sKeys.put("layout/fragment_message_0", com.galvafen.miao.R.layout.fragment_message);
      sKeys.put("layout/fragment_other_card_0", com.galvafen.miao.R.layout.fragment_other_card);
      sKeys.put("layout/fragment_publish_0", com.galvafen.miao.R.layout.fragment_publish);
      sKeys.put("layout/fragment_work_card_0", com.galvafen.miao.R.layout.fragment_work_card);
      sKeys.put("layout/include_profile_0", com.galvafen.miao.R.layout.include_profile);
      sKeys.put("layout/item_active_time_0", com.galvafen.miao.R.layout.item_active_time);
      sKeys.put("layout/item_comment_0", com.galvafen.miao.R.layout.item_comment);
      sKeys.put("layout/item_find_0", com.galvafen.miao.R.layout.item_find);
      sKeys.put("layout/item_home_message_0", com.galvafen.miao.R.layout.item_home_message);
      sKeys.put("layout/item_message_official_0", com.galvafen.miao.R.layout.item_message_official);
      sKeys.put("layout/item_work_message_0", com.galvafen.miao.R.layout.item_work_message);
      sKeys.put("layout/view_active_code_0", com.galvafen.miao.R.layout.view_active_code);
      // Last tag entry. A tag missing from this table makes getLayoutId answer 0 even though
      // getDataBinder would still accept that tag on a root view.
      sKeys.put("layout/view_user_info_0", com.galvafen.miao.R.layout.view_user_info);
    }
  }
}
