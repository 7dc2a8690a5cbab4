/*
 * Adapts a violation-report service proxy into Observables subscribed on the io scheduler and
 * observed on the Android main thread, covering index data, paged report lists, details, comments,
 * likes, prize claims, cities and behavior codes. Several list methods post-process server data:
 * they mark reports with setViolationReport(true), copy the current user's nickname and avatar
 * into the user's own reports, or turn lists of string maps into CityEntity and ViolationBehavior
 * objects. Both submission methods run in stages: media files are uploaded through
 * CommonViewModel, the returned ids are copied onto the report according to its source type, and
 * only then is the report sent. Paging works by passing the last seen id.
 */
package cn.teldenix.go.viewmodel;

import cn.teldenix.go.model.ObservableServiceGenerator;
import cn.teldenix.go.model.ViolationReportModel;
import cn.teldenix.go.model.dto.ViolationReportCommentDTO;
import cn.teldenix.go.model.dto.ViolationReportIndexDataDTO;
import cn.teldenix.go.model.entitiy.User;
import cn.teldenix.go.model.entitiy.violationreport.CityEntity;
import cn.teldenix.go.model.entitiy.violationreport.ViolationBehavior;
import cn.teldenix.go.model.entitiy.violationreport.ViolationReport;
import cn.teldenix.go.model.entitiy.violationreport.ViolationReportComment;
import cn.teldenix.go.model.entitiy.violationreport.ViolationReporter;
import cn.teldenix.go.utils.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import refactor.common.utils.AppLog;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ViolationReportViewModel {
    /**
     * Service proxy built once in the constructor; every request method here calls through it.
     */
    private ViolationReportModel violationReportModel;
    /**
     * Used only by the two submit methods, to upload media before the report itself is sent.
     */
    private CommonViewModel commonViewModel;

    public ViolationReportViewModel() {
        violationReportModel = ObservableServiceGenerator.createService(ViolationReportModel.class);

        commonViewModel = new CommonViewModel();
    }

    /**
     * Only the yjjb list in the index payload is flagged as a violation report; the rest of the
     * payload is returned untouched, and a null or empty yjjb list is skipped.
     */
    public Observable<ViolationReportIndexDataDTO> getViolationReportIndexData(String cityAdCode) {
        return violationReportModel.getViolationReportIndexData(cityAdCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<ViolationReportIndexDataDTO, ViolationReportIndexDataDTO>() {
                    @Override
                    public ViolationReportIndexDataDTO call(ViolationReportIndexDataDTO violationReportIndexDataDTO) {
                        List<ViolationReport> yjjbViolationList = violationReportIndexDataDTO.getYjjb();

                        if (yjjbViolationList != null && yjjbViolationList.size() > 0) {
                            for (ViolationReport report : yjjbViolationList) {
                                report.setViolationReport(true);
                            }
                        }

                        return violationReportIndexDataDTO;
                    }
                });
    }

    /**
     * A lastId of null or 0 is left out of the query, which requests the first page; lastId 57
     * adds "lastId" = "57". blzl and cityAdcode are always put, even when null.
     */
    public Observable<List<ViolationReport>> getrReportList(String blzl, String cityAdcode, Long lastId) {
        Map<String, String> map = new HashMap<>();
        map.put("blzl", blzl);
        map.put("cityAdcode", cityAdcode);

        if (lastId != null && lastId != 0) {
            map.put("lastId", String.valueOf(lastId));
        }

        return violationReportModel.getrReportList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Uses the same paging rule as getrReportList, then flags every returned report as a violation
     * report.
     */
    public Observable<List<ViolationReport>> getViolationReportList(String cityAdcode, Long lastId) {
        Map<String, String> map = new HashMap<>();
        map.put("cityAdcode", cityAdcode);

        if (lastId != null && lastId != 0) {
            map.put("lastId", String.valueOf(lastId));
        }

        return violationReportModel.getrViolationReportList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<List<ViolationReport>, List<ViolationReport>>() {
                    @Override
                    public List<ViolationReport> call(List<ViolationReport> violationReportList) {
                        for (ViolationReport report : violationReportList) {
                            report.setViolationReport(true);
                        }

                        return violationReportList;
                    }
                });
    }

    /**
     * lastId is passed straight to the service, null included. The current user's nickname and
     * avatar are written onto every returned report; if no user is set, the reports are returned
     * as received.
     */
    public Observable<List<ViolationReport>> getMyReportList(Long lastId) {
        return violationReportModel.getMyReportList(lastId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<List<ViolationReport>, List<ViolationReport>>() {
                    @Override
                    public List<ViolationReport> call(List<ViolationReport> violationReportList) {
                        User currentUser = Util.getCurrentUser();
                        if (currentUser != null) {
                            for (ViolationReport violationReport : violationReportList) {
                                // 用户昵称
                                violationReport.setNickname(currentUser.getNickname());

                                // 用户头像
                                violationReport.setAvatar(currentUser.getAvatar());
                            }
                        }

                        return violationReportList;
                    }
                });
    }

    /**
     * Flags every returned report as a violation report, as getViolationReportList does for city
     * lists.
     */
    public Observable<List<ViolationReport>> getMyViolationReportList(Long lastId) {
        return violationReportModel.getMyViolationReportList(lastId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<List<ViolationReport>, List<ViolationReport>>() {
                    @Override
                    public List<ViolationReport> call(List<ViolationReport> violationReportList) {
                        for (ViolationReport report : violationReportList) {
                            report.setViolationReport(true);
                        }

                        return violationReportList;
                    }
                });
    }

    /**
     * Not paged, unlike the other lists of the user's own reports: the whole prized list comes
     * from one call with no mapping.
     */
    public Observable<List<ViolationReport>> getMyPrizedViolationReport() {
        return violationReportModel.getMyPrizedViolationReport()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Emits the service response unchanged as a raw Observable; both account values go to the
     * service as given.
     */
    public Observable getPrize(String aliPayAccount, String unionpayAccount) {
        return violationReportModel.getPrize(aliPayAccount, unionpayAccount)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Stage one uploads the files; stage two copies the returned "id" values onto the report;
     * stage three sends it with submitReportAfterGetImageId. With source type 1 the first up to
     * three ids fill img1 to img3, e.g. two uploads set img1 and img2 and five uploads use only
     * the first three. Any other type expects exactly two ids, cover first then video, so
     * filePathList must be in that order; other counts are only logged and the report goes out
     * without media ids. A null upload result sends the report unchanged.
     */
    public Observable submitReport(List<String> filePathList, final ViolationReport violationReport) {
        return commonViewModel.uploadImage(filePathList)
                .flatMap(new Func1<List<Map<String, String>>, Observable<?>>() {
                    @Override
                    public Observable<ViolationReport> call(List<Map<String, String>> mapList) {
                        if (mapList != null) {
                            int type = violationReport.getSrcType();

                            // The three size checks cannot overlap, so each upload count sets
                            // exactly its own image slots; zero uploads set none.
                            if (type == 1) {
                                // 图片
                                if (mapList.size() == 1) {
                                    // An "id" that is missing or not numeric makes Long.parseLong
                                    // throw, which ends the stream with an error before anything
                                    // is submitted.
                                    violationReport.setImg1(Long.parseLong(mapList.get(0).get("id")));
                                }

                                if (mapList.size() == 2) {
                                    violationReport.setImg1(Long.parseLong(mapList.get(0).get("id")));
                                    violationReport.setImg2(Long.parseLong(mapList.get(1).get("id")));
                                }

                                if (mapList.size() >= 3) {
                                    violationReport.setImg1(Long.parseLong(mapList.get(0).get("id")));
                                    violationReport.setImg2(Long.parseLong(mapList.get(1).get("id")));
                                    violationReport.setImg3(Long.parseLong(mapList.get(2).get("id")));
                                }
                            } else {
                                // 视频：封面和视频
                                if (mapList.size() == 2) {
                                    violationReport.setVideoCover(Long.parseLong(mapList.get(0).get("id")));
                                    violationReport.setVideo(Long.parseLong(mapList.get(1).get("id")));
                                } else {
                                    AppLog.e("ViolationReportViewModel list.size() = " + mapList.size());
                                }
                            }
                        }
                        // The same report instance, now carrying the ids, is passed on; it was
                        // changed in place, so the caller's object also holds them.
                        return Observable.just(violationReport);
                    }
                }).flatMap(o -> submitReportAfterGetImageId(o));
    }

    /**
     * Package-private second stage; it casts its argument back to ViolationReport, which holds
     * because submitReport only ever passes the report it emitted.
     */
    final Observable submitReportAfterGetImageId(Object object) {
        return violationReportModel.submitReport((ViolationReport) object)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same upload and id-mapping stages as submitReport, with the same rules for source type and
     * upload count; only the final endpoint differs, reached through
     * submitViolationReportAfterGetImageId.
     */
    public Observable submitViolationReport(List<String> filePathList, final ViolationReport violationReport) {
        return commonViewModel.uploadImage(filePathList)
                .flatMap(new Func1<List<Map<String, String>>, Observable<?>>() {
                    @Override
                    public Observable<ViolationReport> call(List<Map<String, String>> mapList) {
                        if (mapList != null) {
                            int type = violationReport.getSrcType();

                            if (type == 1) {
                                // 图片
                                if (mapList.size() == 1) {
                                    violationReport.setImg1(Long.parseLong(mapList.get(0).get("id")));
                                }

                                if (mapList.size() == 2) {
                                    violationReport.setImg1(Long.parseLong(mapList.get(0).get("id")));
                                    violationReport.setImg2(Long.parseLong(mapList.get(1).get("id")));
                                }

                                if (mapList.size() >= 3) {
                                    violationReport.setImg1(Long.parseLong(mapList.get(0).get("id")));
                                    violationReport.setImg2(Long.parseLong(mapList.get(1).get("id")));
                                    violationReport.setImg3(Long.parseLong(mapList.get(2).get("id")));
                                }
                            } else {
                                // 视频：封面和视频
                                if (mapList.size() == 2) {
                                    violationReport.setVideoCover(Long.parseLong(mapList.get(0).get("id")));
                                    violationReport.setVideo(Long.parseLong(mapList.get(1).get("id")));
                                } else {
                                    AppLog.e("ViolationReportViewModel list.size() = " + mapList.size());
                                }
                            }
                        }
                        return Observable.just(violationReport);
                    }
                }).flatMap(o -> submitViolationReportAfterGetImageId(o));
    }

    /**
     * Casts back to ViolationReport like submitReportAfterGetImageId, then sends the report to the
     * violation-report submission endpoint.
     */
    final Observable submitViolationReportAfterGetImageId(Object object) {
        return violationReportModel.submitViolationReport((ViolationReport) object)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<ViolationReport> getViolationDetail(long id) {
        return violationReportModel.getViolationReportDetail(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Each server map becomes one CityEntity built from its adcode, name and four open flags,
     * passed as strings in the order jb, bl, lk, zb; a missing key gives null for that argument.
     * The result keeps the server's order.
     */
    public Observable<ArrayList<CityEntity>> getAllCities() {
        return violationReportModel.getAllCities()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<List<Map<String, String>>, ArrayList<CityEntity>>() {
                    @Override
                    public ArrayList<CityEntity> call(List<Map<String, String>> list) {
                        ArrayList<CityEntity> cityEntityList = new ArrayList<>();

                        for (Map<String, String> map : list) {
                            String cityAdcode = map.get("cityAdcode");
                            String cityName = map.get("cityName");
                            String isOpenForJB = map.get("jbIsopen");
                            String isOpenForBL = map.get("blIsopen");
                            String isOpenForLK = map.get("lkIsopen");
                            String isOpenForZB = map.get("zbIsopen");

                            CityEntity city = new CityEntity(cityAdcode,
                                    cityName,
                                    isOpenForJB,
                                    isOpenForBL,
                                    isOpenForLK,
                                    isOpenForZB);

                            cityEntityList.add(city);
                        }

                        return cityEntityList;
                    }
                });
    }

    /**
     * Sends the comment and emits the comment the service returns, without changes.
     */
    public Observable<ViolationReportComment> addComment(ViolationReportComment comment) {
        return violationReportModel.addComment(comment)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable likeOrDislikeReport(ViolationReportComment comment) {
        return violationReportModel.likeOrDislikeReport(comment)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * reportId, reportType and lastCommentId go to the service unchanged, null included; no
     * mapping is applied to the result.
     */
    public Observable<ViolationReportCommentDTO> getComment(Long reportId, String reportType, Long lastCommentId) {
        return violationReportModel.getComment(reportId, reportType, lastCommentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<ViolationReporter> getViolationReporter() {
        return violationReportModel.getViolationReporterInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Each server map becomes a ViolationBehavior with its "wfxw", "wfxwmc" and "cityAdcode"
     * entries copied as they are; missing keys become null fields, and the order follows the
     * server list.
     */
    public Observable<List<ViolationBehavior>> getWfxw(String cityAdcode) {
        return violationReportModel.getWfxw(cityAdcode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<List<Map<String, String>>, List<ViolationBehavior>>() {
                    @Override
                    public List<ViolationBehavior> call(List<Map<String, String>> mapList) {
                        List<ViolationBehavior> violationBehaviorList = new ArrayList<>();

                        for (Map<String, String> map : mapList) {
                            String wfxw = map.get("wfxw");
                            String wfxwmc = map.get("wfxwmc");
                            String cityAdCode = map.get("cityAdcode");

                            ViolationBehavior violationBehavior = new ViolationBehavior();
                            violationBehavior.setWfxw(wfxw);
                            violationBehavior.setWfxwmc(wfxwmc);
                            violationBehavior.setCityAdcode(cityAdCode);

                            violationBehaviorList.add(violationBehavior);
                        }

                        return violationBehaviorList;
                    }
                });
    }
}
