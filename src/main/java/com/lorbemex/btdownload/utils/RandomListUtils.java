/*
 * Picks up to maxLength movies at random, with no repeats, from a copy of the list, so the
 * caller's list is never changed.
 */
package com.lorbemex.btdownload.utils;

import com.lorbemex.btmovieiter.Movie;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class RandomListUtils {

    /**
     * 获取乱序列表
     * @param assignList：起始列表
     * @param maxLength：最大长度
     * @return movie list
     */
    public static List<Movie> getRandomList(List<Movie> assignList, int maxLength){
        // Clamping means a list of 3 with maxLength 10 yields all 3 in random order; maxLength of
        // 0 or less yields an empty list.
        if(assignList.size() < maxLength){
            maxLength = assignList.size();
        }

        Random random = new Random();
        List<Movie> tempList = new ArrayList<>(assignList);
        List<Movie> resultList = new ArrayList<>();
        for (int i = 0; (i < maxLength) && (tempList.size() > 0); i++) {
            // Removing each pick from the copy stops the same element being chosen twice.
            resultList.add(tempList.remove(random.nextInt(tempList.size())));
        }

        return resultList;
    }

}
