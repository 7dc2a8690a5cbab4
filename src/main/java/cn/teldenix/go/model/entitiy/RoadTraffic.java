package cn.teldenix.go.model.entitiy;

/**
 * 路况助手
 */
public class RoadTraffic
{

}
