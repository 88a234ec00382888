package com.galvafen.maozhua.api;

public final class R {
  private R() {
  }

  public static final class string {
    public static int api_data_error = 0x7f1200bb;

    public static int api_net_error = 0x7f1200bc;

    public static int api_request_error = 0x7f1200bd;

    public static int api_server_error = 0x7f1200be;

    public static int chat_sys_block = 0x7f120112;

    public static int chat_sys_medal = 0x7f120113;

    public static int label_custom_emoticon = 0x7f1201f7;

    public static int label_msg_picture = 0x7f120209;

    public static int label_msg_video = 0x7f12020a;

    public static int label_msg_voice = 0x7f12020b;

    public static int old_version_cannot_be_view = 0x7f120303;

    public static int server_data_error = 0x7f12039f;

    public static int vip_input_hint = 0x7f12046b;

    private string() {
    }
  }
}
