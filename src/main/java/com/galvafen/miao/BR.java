/*
 * Integer ids that data binding uses to name bindable properties and layout variables, for example
 * in notifyPropertyChanged or setVariable calls. _all is 0, and the rest run from 1 to 105 in
 * alphabetical order of name, so a value carries no meaning beyond identity. Each is a static
 * final int, so callers compile the literal value into their own code and must be rebuilt when the
 * numbers change.
 */
package com.galvafen.miao;

public class BR {
  /**
   * Zero is reserved: a change notification with id 0 tells listeners that every property of the
   * observable may have changed, so bound views refresh all of them.
   */
  public static final int _all = 0;

  /**
   * Numbering starts at 1 after _all; inserting a new name in alphabetical order shifts every
   * later value by one, so a name sorting before avatarUrl would move it from 2 to 3.
   */
  public static final int avatarData = 1;

  public static final int avatarUrl = 2;

  public static final int background = 3;

  public static final int badge = 4;

  public static final int bean = 5;

  public static final int bottleWorkBean = 6;

  public static final int business = 7;

  public static final int center = 8;

  public static final int chatInputBgColor = 9;

  public static final int complainText = 10;

  public static final int config = 11;

  public static final int countDown = 12;

  public static final int currentFollowStatus = 13;

  public static final int data = 14;

  public static final int developViewModel = 15;

  public static final int disabledStar = 16;

  public static final int duration = 17;

  public static final int editUserViewModel = 18;

  public static final int emjLevelTip = 19;

  public static final int emoji = 20;

  public static final int emptyContent = 21;

  public static final int emptyResource = 22;

  public static final int enabled = 23;

  public static final int enabledSubmit = 24;

  public static final int end = 25;

  public static final int follow = 26;

  public static final int followStatus = 27;

  public static final int group = 28;

  public static final int groupData = 29;

  public static final int hasBgImage = 30;

  public static final int headParams = 31;

  public static final int header = 32;

  /**
   * The is-prefixed booleans sit together from 33 to 56 only because of their names; isBlur and
   * isWhiteBackground bracket the run.
   */
  public static final int isBlur = 33;

  public static final int isBold = 34;

  public static final int isCanSubmit = 35;

  public static final int isDebug = 36;

  public static final int isEnabled = 37;

  public static final int isEnabledReachUserHome = 38;

  public static final int isGetVerifyCodeStatus = 39;

  public static final int isMaster = 40;

  public static final int isNickname = 41;

  public static final int isSelected = 42;

  public static final int isShowComment = 43;

  public static final int isShowEmojiTips = 44;

  public static final int isShowKeyboard = 45;

  public static final int isShowMessageStatus = 46;

  public static final int isShowPhotoTips = 47;

  public static final int isShowVisible = 48;

  public static final int isSmall = 49;

  public static final int isTalkOpen = 50;

  public static final int isTeenager = 51;

  public static final int isUnreadBadge = 52;

  public static final int isVisible = 53;

  public static final int isVisibleFollow = 54;

  public static final int isVisibleReport = 55;

  public static final int isWhiteBackground = 56;

  /**
   * item at 57 follows isWhiteBackground at 56 because 's' sorts before 't' in plain character
   * order.
   */
  public static final int item = 57;

  public static final int levelViewModel = 58;

  public static final int location = 59;

  public static final int mainViewMode = 60;

  public static final int message = 61;

  public static final int modifyViewModel = 62;

  public static final int nickname = 63;

  public static final int nicknameColor = 64;

  public static final int nicknameMaxSize = 65;

  public static final int officialViewModel = 66;

  public static final int otherHeaderParams = 67;

  public static final int params = 68;

  public static final int photoLevelTip = 69;

  public static final int position = 70;

  public static final int prepayBean = 71;

  public static final int progress = 72;

  public static final int requestText = 73;

  public static final int requestTimeText = 74;

  public static final int resource = 75;

  public static final int responseText = 76;

  public static final int rewardTitle = 77;

  public static final int searchViewModel = 78;

  /**
   * Order is by raw character code, so selectItem (79) comes before selectPhotoPath (80) and
   * selectedNumber (81), since 'I' and 'P' sort before 'e'.
   */
  public static final int selectItem = 79;

  public static final int selectPhotoPath = 80;

  public static final int selectedNumber = 81;

  public static final int selectedType = 82;

  public static final int selectedUserHeaderParams = 83;

  public static final int settingViewModel = 84;

  public static final int starSignBean = 85;

  public static final int starVm = 86;

  public static final int start = 87;

  public static final int state = 88;

  public static final int talkDesc = 89;

  public static final int taskViewModel = 90;

  public static final int text = 91;

  public static final int titleLabel = 92;

  public static final int type = 93;

  public static final int unselectedUserHeaderParams = 94;

  public static final int url = 95;

  public static final int user = 96;

  public static final int userHeader = 97;

  public static final int userHeaderParams = 98;

  public static final int userInfo = 99;

  public static final int userLevelInfo = 100;

  public static final int viewModel = 101;

  /**
   * vm (102) and viewModel (101) are separate ids, so a layout variable named by one is not
   * reached through the other.
   */
  public static final int vm = 102;

  public static final int walletBean = 103;

  public static final int work = 104;

  /**
   * workContent is the last id at 105; a name that sorts after it would take 106.
   */
  public static final int workContent = 105;
}
