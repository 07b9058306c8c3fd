/*
 * Builds four fixed banner addresses by appending file names to FitnessAPI.HOST_URL.
 */
package com.fendedex.fit.data;

import com.fendedex.fit.util.FitnessAPI;

/**
 * Addresses of the home page banner thumbnails.
 */
public class Images {
	public static String[] imageThumbUrls = new String[] {
			FitnessAPI.HOST_URL + "images/banner1.jpg",
			FitnessAPI.HOST_URL + "images/banner2.jpg",
			FitnessAPI.HOST_URL + "images/banner3.jpg",
			FitnessAPI.HOST_URL + "images/banner4.jpg" };
}
