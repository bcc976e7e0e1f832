package com.dorrivex.ssdq.base;

/**
 * 页面碎片基类（家电保养列表）：与 BaseFragment 相同，initView 建视图，initData 随后加载数据。
 */
public abstract class BaseFragment1 extends BaseFragment {
}
