/*
 * Bean for one video list row, holding display strings plus selection and download flags.
 */
package refactor.business.hikrecorder.model.bean;

import refactor.common.base.BaseBean;

public class HikVideoListInfo implements BaseBean {

    public String headName;

    public String time;

    public String fileName;

    public boolean isSelect;

    public boolean isDownload;


}
