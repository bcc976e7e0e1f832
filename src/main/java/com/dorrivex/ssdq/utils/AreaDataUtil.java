/*
 * Loads a nested area hierarchy from a JSON string resource and indexes it for pickers and code
 * lookups. The constructor parses the JSON into the static list L. It then collects the top-level
 * names, walks four nested levels to fill name-keyed maps and flat static lists of Area objects,
 * and finally builds a day list for each month. The instance methods read the maps by name. The
 * static lookups scan the flat lists, which are only filled once an instance has been built.
 */
package com.dorrivex.ssdq.utils;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dorrivex.ssdq.R;
import com.dorrivex.ssdq.application.SSdqApp;
import com.dorrivex.ssdq.bean.Area;
import com.dorrivex.ssdq.bean.Areabean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AreaDataUtil {

    public String AREAS_DATA;
    ArrayList<String> provinceList;
    /**
     * Maps a top-level name to the names of its direct children, in JSON order.
     */
    public HashMap<String, ArrayList<String>> mtownMap = new HashMap<>();
    ArrayList<String> townlist;
    ArrayList<String> quList;
    /**
     * Maps a second-level name to the names of its children.
     */
    public HashMap<String, ArrayList<String>> mQuMap = new HashMap<>();
    /**
     * Maps a third-level name to the names of its children; huayuanMapBEAN holds the same children
     * as Area objects that also carry type2.
     */
    public HashMap<String, ArrayList<String>> huayuanMap = new HashMap<>();
    public HashMap<String, ArrayList<Area>> huayuanMapBEAN = new HashMap<>();
    /**
     * Flat lists of every entry at each level, top level first; being static, they outlive the
     * instance and feed the static lookup methods.
     */
    public static List<Area> citybeanList = new ArrayList<>();
    public static List<Area> townbeanList = new ArrayList<>();
    public static List<Area> qubeanList = new ArrayList<>();
    public static List<Area> huayuanbeanList = new ArrayList<>();
    ArrayList<String> huayuanlist;
    ArrayList<Area> huayuanlistBEAN;
    public static List<Areabean> L;
    /**
     * Maps a month number, written "1" to "12" without padding, to the labels for each day of that
     * month.
     */
    public HashMap<String, ArrayList<String>> time = new HashMap<>();
    public String[] single_province_city;

    public AreaDataUtil(Context mContext) {
         String str = SSdqApp.getContext().getResources().getString(R.string.adress);
        Type type = new TypeToken<List<Areabean>>() {}.getType();
        L = JsonUtil.parseJsonToList(str, type);
        // getAllprince must run before getAllCityMap, whose outer loop is bounded by
        // provinceList's size and takes its map keys from it.
        getAllprince();
        getAllCityMap();
        getAlltime();//数据准备完毕

    }

    private void getAlltime() {
        // Months 1, 3, 5, 7, 8, 10 and 12 get 31 days, month 2 gets 28 with no leap-year case, and
        // the rest get 30; days under 10 are zero-padded, so month 4 yields "01日" through "30日".
        for (int i = 1; i < 13; i++) {
            if (i == 1 || i == 3 || i == 5 || i == 7 || i == 8 || i == 10 || i == 12) {
                ArrayList<String> dlist = new ArrayList<>();
                for (int j = 1; j < 32; j++) {
                    if(j>=10) {
                        dlist.add(j + "日");
                    }else {
                        dlist.add("0"+j + "日");
                    }
                }
                time.put("" + i, dlist);
            } else if (i==2) {
                ArrayList<String> dlist = new ArrayList<>();
                for (int j = 1; j < 29; j++) {
                    if(j>=10) {
                        dlist.add(j + "日");
                    }else {
                        dlist.add("0"+j + "日");
                    }
                }
                time.put("" + i, dlist);
            }else {
                ArrayList<String> dlist = new ArrayList<>();
                for (int j = 1; j < 31; j++) {
                    if(j>=10) {
                        dlist.add(j + "日");
                    }else {
                        dlist.add("0"+j + "日");
                    }
                }
                time.put("" + i, dlist);
            }
        }
    }

    private void getAllprince() {
        provinceList=new ArrayList<>();
        for (int i = 0; i <L.size() ; i++) {
            provinceList.add(L.get(i).getName());
        }
    }
    public ArrayList<String> getProvinces() {
        return provinceList;
    }
    private void getAllCityMap() {
        for (int i = 0; i < provinceList.size(); i++) {
            Area cityData = new Area();
            cityData.setId(L.get(i).getId());
            cityData.setName(L.get(i).getName());
            citybeanList.add(cityData);
            // A fresh list per top-level entry, and per second-level entry below, is needed
            // because each list is stored in a map; reusing one list would make every key share
            // the same children.
            townlist = new ArrayList<>();
            for (int j = 0; j < L.get(i).getData().size(); j++) {
                Area town = new Area();
                town.setId(L.get(i).getData().get(j).getId());
                town.setName(L.get(i).getData().get(j).getName());
                townbeanList.add(town);
                quList = new ArrayList<>();
                townlist.add(L.get(i).getData().get(j).getName());
                System.out.println(L.get(i).getData().get(j).getName());
                for (int k = 0; k < L.get(i).getData().get(j).getData().size(); k++) {
                    Area qu = new Area();
                    qu.setId(L.get(i).getData().get(j).getData().get(k).getId());
                    qu.setName(L.get(i).getData().get(j).getData().get(k).getName());
                    qubeanList.add(qu);
                    quList.add(L.get(i).getData().get(j).getData().get(k).getName());
                    huayuanlist = new ArrayList<>();
                    huayuanlistBEAN = new ArrayList<>();
                    for (int l = 0; l < L.get(i).getData().get(j).getData().get(k).getData().size(); l++) {
                        Area huayuan = new Area();
                        huayuan.setId(L.get(i).getData().get(j).getData().get(k).getData().get(l).getId());
                        huayuan.setName(L.get(i).getData().get(j).getData().get(k).getData().get(l).getName());
                        huayuan.setType2(L.get(i).getData().get(j).getData().get(k).getData().get(l).getType2());
                        huayuanbeanList.add(huayuan);
                        huayuanlist.add(L.get(i).getData().get(j).getData().get(k).getData().get(l).getName());
                        huayuanlistBEAN.add(huayuan);
                    }
                    // Maps are keyed by name, so two entries with the same name at one level share
                    // a key, and the list built later replaces the earlier one.
                    huayuanMap.put(L.get(i).getData().get(j).getData().get(k).getName(), huayuanlist);
                    huayuanMapBEAN.put(L.get(i).getData().get(j).getData().get(k).getName(), huayuanlistBEAN);
                }
                mQuMap.put(L.get(i).getData().get(j).getName(), quList);
            }
            mtownMap.put(provinceList.get(i), townlist);
        }

    }
    /*
    * 根据省份名称获取对应的城市数据
    * */
    public ArrayList<String> getCityByProvince(String name) {
        // Returns a new copy of the children list, so callers may change it without touching
        // mtownMap; a name absent from the map gives null, and the for-each then throws
        // NullPointerException.
        ArrayList<String> list=mtownMap.get(name);
        ArrayList<String> listcity=new ArrayList<>();
        for (String data:list) {
            System.out.println(data);
            listcity.add(data);
        }
        return listcity;
    }

    /**
     * Behaves like getCityByProvince, but uses mQuMap with a second-level name; an unknown name
     * also throws NullPointerException in the loop.
     */
    public ArrayList<String> getQUByCity( String name) {
            System .out.println(name+"provinceStr");
            List<String> list = mQuMap.get(name);
            ArrayList<String> listqu=new ArrayList<>();
            for (String data :list) {
                System.out.println(data);
                listqu.add(data);
            }
        return listqu;
    }
    /**
     * Scans the top-level entries by name without breaking, so with duplicate names the id of the
     * last match is returned; no match gives an empty string.
     */
    public static String getcitycode(String name){
        String code="";
        for (Area area:citybeanList) {
            if (area.getName().equals(name)){
                code=area.getId();
            }
        }
        return code;
    }
    /**
     * Uses the same last-match name scan as getcitycode, but over the third-level entries.
     */
    public static String getqucode(String name){
        String code="";
        for (Area area:qubeanList) {
            if (area.getName().equals(name)){
                code=area.getId();
            }
        }
        return code;
    }
    /**
     * Looks an entry up by id over the second-level entries and stops at the first match; gettown,
     * getprovince and getqu all return an empty string when nothing matches.
     */
    public static String gettown(String id){
        String name="";
        for (Area area:townbeanList) {
            if (area.getId().equals(id)){
                name=area.getName();
                break;
            }
        }
        return name;
    }
    /**
     * Searches citybeanList, the top-level list, so it resolves the same entries that getcitycode
     * does, in the other direction.
     */
    public static String getprovince(String id){
        String name="";
        for (Area area:citybeanList) {
            if (area.getId().equals(id)){
                name=area.getName();
               break;
            }
        }
        return name;
    }
    public static String getqu(String id){
        String name="";
        for (Area area:qubeanList) {
            if (area.getId().equals(id)){
                name=area.getName();
                break;
            }
        }
        return name;
    }
}
