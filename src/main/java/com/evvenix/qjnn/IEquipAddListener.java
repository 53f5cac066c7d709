package com.evvenix.qjnn;

import com.evvenix.qjnn.bean.EquipBasicBean;

/**
 * 1、Description:装备添加状态变化的接口
 */


public interface IEquipAddListener {

    /**
     * 装备添加状态发生改变
     *
     * @param equipBean 发生改变的装备
     * @param isAdd     是否为添加
     */
    void onAddChanged(EquipBasicBean equipBean, boolean isAdd);
}
