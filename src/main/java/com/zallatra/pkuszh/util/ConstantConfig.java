/*
 * Holds the three parts that openDefaultWebPage joins, in this order, into the scan page URL.
 */
package com.zallatra.pkuszh.util;

/**
 * 常量配置类
 * 
 * 
 */
public class ConstantConfig {


	public static String scanUrlPrefix = "http://mobile.hospital-app.example/index.php?c=scan&a=index&code=";
	public static String encodedCodeValue = "5%7C%7C%7C%7C4%7C1435541234";
	public static String cidParam = "cid=20";

}
