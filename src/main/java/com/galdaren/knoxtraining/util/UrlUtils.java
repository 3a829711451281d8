package com.galdaren.knoxtraining.util;

public class UrlUtils {

  public static String toHttps(String link){
    return link != null ? link.replace("http://", "https://") : null;
  }

}
