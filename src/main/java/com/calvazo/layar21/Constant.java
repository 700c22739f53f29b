/*
 * Holds app-wide settings as mutable public static fields: a base server URL, relative endpoint
 * paths, ad unit ids and types, share and info messages, and playback counters. None of the fields
 * is final, so any code may overwrite a value at run time.
 */
package com.calvazo.layar21;

import java.io.Serializable;

public class Constant implements Serializable {
  /**
   * Ends with a slash, while the relative endpoint paths below start without one.
   */
  public static String BASE_URL = "https://movies.example/";
  
   /**
    * Has no initializer, so it stays null until some code assigns it.
    */
   public static String INFO_LINK;
   public static String CHECK_URL = "lk21v2/calvazo.php?type=info";

      public static String MOV_COOK_TRIGGER="cast.php";


  public static String DEVICE_NAME = "Samsung";

   /**
    * Ends in "type=", so the search kind is expected to be appended after it, as with the "id="
    * endpoints below.
    */
   public static String SEARCH_URL = "lk21v2/calvazo.php?type=";


  public static String FB_BANNER = "";

  public static String FB_INTER = "";

  public static String FB_NATIVE_ID= "";

  public static int PLAY_TIME = 0;

  public static int PLAY_TIME_TRIGGER = 10;

  public static String MESSAGE_STATUS = "block";

  public static boolean SHOW_POP_MSG = false;

  public static String MOV_DOWN_TRIGGER = "lk21v2/download.php?id=";

  public static String ADS_TYPE = "ADMOB";

  public static String POST_DATA_URL = "lk21v2/parseTest.php";

  public static String ADS_DETAIL_TYPE = "FB";

  public static String ADMOB_ID_BANNER = "";

  public static String ADMOB_ID_INTER = "";

  public static String SHARE_MSG = "Watch HD Hot Movies now! \nhttps://play.google.com/store/apps/details?id=com.calvazo.layar21";

  public static String REF_URL = "https://indoxxi.net/";

  /**
   * Package-private, unlike most fields here, so only classes in com.calvazo.layar21 can read or
   * change it.
   */
  static boolean CAST_SUPPORTED = false;

  public static String MOV_ORIGIN = "https://indoxxi.com";

  public static String MOV_TRIGGER = "token";

  public static String ADMOB_ID_REWARDED = "";

  public static String PACK_NAME = "com.calvazo.layar21";

  public static String INFO_MESSAGE = "Enjoyed";

  /**
   * Also package-private, and its unit is not stated here.
   */
  static int DELAY_MODE = 2000;

  public static String POST_ADD_VIEW = "lk21v2/addView.php?id=";


  private static final long serialVersionUID = 1L;

  public static String GRAB_MODE = "visit";

}
