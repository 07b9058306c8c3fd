package com.fendedex.fit.data;

/**
 * Keeps four banner paths and gym ids; getPaths returns a new array of the four paths in order.
 */
public class BannerUrls {
    String rescode;
    int gym1Id;
    int gym2Id;
    int gym3Id;
    int gym4Id;
    String path1;
    String path2;
    String path3;
    String path4;

    public String[] getPaths() {
        return new String[]{path1, path2, path3, path4};
    }
}
