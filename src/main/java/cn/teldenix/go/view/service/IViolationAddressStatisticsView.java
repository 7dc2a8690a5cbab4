package cn.teldenix.go.view.service;

import cn.teldenix.go.model.entitiy.ViolationAddressStatistics;

import java.util.List;

/**
 * 地址统计
 */
public interface IViolationAddressStatisticsView {
    /**
     * 获取违章地址统计信息
     * @param statistics 违章地址统计列表
     */
    void onGetViolationAddressStatisticsSuccess(List<ViolationAddressStatistics> statistics);

    /**
     * 添加违章地址点评成功
     */
    void onAddCommentSuccess();



}
