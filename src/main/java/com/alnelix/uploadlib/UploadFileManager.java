/*
 * A process-wide singleton that keeps the missions list as an in-memory mirror of the mission
 * table and lets at most one mission run at a time. next() is the scheduler: it runs after every
 * change and when the service attaches, and it does nothing until UpLoadService has called
 * attachService with itself. init must come first for missions to be stored; without it, missions
 * stay in memory only. The service reports each finished run to missionEnded, which stores the
 * final status, tells the mission's listener and starts the next waiting mission.
 */
package com.alnelix.uploadlib;

import android.content.Context;
import android.content.Intent;

import com.alnelix.uploadlib.model.DaoMaster;
import com.alnelix.uploadlib.model.MissionInfo;
import com.alnelix.uploadlib.model.MissionInfoDao;
import com.alnelix.uploadlib.service.UpLoadService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The transfer queue shared by the modules: missions are kept in the MISSION_INFO table, and
 * UpLoadService runs the waiting ones in order, one at a time.
 */
public class UploadFileManager {
    /**
     * These values are stored with each mission row, so changing one makes rows already stored
     * read as a different state.
     */
    public static final int STATUS_WAIT = 2147;
    public static final int STATUS_RUNNING = 2149;
    public static final int STATUS_PAUSED = 2148;
    public static final int STATUS_FAILED = 2146;
    public static final int STATUS_CANCELLED = 2145;
    public static final int STATUS_DONE = 2196;

    private static UploadFileManager instance;
    /**
     * Set by every init call.
     */
    public boolean hasInited;
    /**
     * The application context, taken in init so that the singleton does not keep the caller's
     * activity.
     */
    private Context context;
    private MissionInfoDao missionInfoDao;
    private final List<MissionInfo> missions = new ArrayList<>();
    /**
     * Non-null only between the service attaching itself and attaching null; next() starts nothing
     * while it is null.
     */
    private UpLoadService service;
    private BinderListener binderListener;
    /**
     * Only stored and returned here; "" until set.
     */
    private String openManuscriptid = "";

    /**
     * Synchronized so that concurrent first calls cannot create two managers.
     */
    public static synchronized UploadFileManager getInstance() {
        if (instance == null) {
            instance = new UploadFileManager();
        }
        return instance;
    }

    /**
     * Opens the mission table (once) and starts the service that runs the missions.
     */
    public UploadFileManager init(Context context) {
        this.context = context.getApplicationContext();
        // The table is loaded only on the first init; later calls skip the reload but still start
        // the service again.
        if (missionInfoDao == null) {
            missionInfoDao = new DaoMaster(new DaoMaster.OpenHelper(this.context, "uploadlib_mission.db").getWritableDb())
                    .newSession().getMissionInfoDao();
            missions.clear();
            for (MissionInfo missionInfo : missionInfoDao.loadAll()) {
                // A transfer cut off by the app's end waits to run again.
                if (missionInfo.getStatus() == STATUS_RUNNING) {
                    // Missions stored as running at load are set back to waiting and written, so
                    // next() can start them again.
                    missionInfo.setStatus(STATUS_WAIT);
                    missionInfoDao.update(missionInfo);
                }
                missions.add(missionInfo);
            }
        }
        hasInited = true;
        this.context.startService(new Intent(this.context, UpLoadService.class));
        return this;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Called by UpLoadService when it starts (with itself) and ends (with null).
     */
    public void attachService(UpLoadService upLoadService) {
        service = upLoadService;
        if (service != null) {
            // The listener is told as soon as the service is up, and next() then starts any
            // mission queued before that.
            if (binderListener != null) {
                binderListener.binder();
            }
            next();
        }
    }

    public void setBinderListener(BinderListener binderListener) {
        this.binderListener = binderListener;
        // A listener set after the service attached is told at once, so it is notified whichever
        // comes first.
        if (service != null && binderListener != null) {
            binderListener.binder();
        }
    }

    public List<MissionInfo> getMissions() {
        // Returns the manager's own list, so its later changes show through the returned
        // reference.
        return missions;
    }

    public void addMission(MissionInfo missionInfo) {
        missionInfo.setStatus(STATUS_WAIT);
        // Without a DAO the mission is kept only in memory and is never written.
        if (missionInfoDao != null) {
            missionInfoDao.insert(missionInfo);
        }
        missions.add(missionInfo);
        next();
    }

    /**
     * Queues a paused or failed mission again.
     */
    public void startMission(MissionInfo missionInfo) {
        // Clearing the pause flag means the end of this new run is not recorded as paused in
        // missionEnded.
        missionInfo.setPaused(false);
        missionInfo.setStatus(STATUS_WAIT);
        save(missionInfo);
        next();
    }

    public void deleteMission(MissionInfo missionInfo) {
        // Cancelled before removal: when its task ends, missionEnded finds it missing from the
        // list and only calls next.
        missionInfo.cancel();
        missions.remove(missionInfo);
        if (missionInfoDao != null && missionInfo.getId() != null) {
            missionInfoDao.deleteByKey(missionInfo.getId());
        }
        next();
    }

    public void deleteCompleteMission() {
        // Iterates a copy, because deleteMission removes from missions during the loop.
        for (MissionInfo missionInfo : new ArrayList<>(missions)) {
            if (missionInfo.getStatus() == STATUS_DONE) {
                deleteMission(missionInfo);
            }
        }
    }

    public void setOpenManuscriptid(String openManuscriptid) {
        this.openManuscriptid = openManuscriptid;
    }

    public String getOpenManuscriptid() {
        return openManuscriptid;
    }

    /**
     * True while a mission of the manuscript has not finished.
     */
    public boolean containManuscriptMission(String manuscriptid) {
        for (MissionInfo missionInfo : missions) {
            // A null id never matches; a mission in any status other than done counts, including
            // failed, paused and cancelled.
            if (manuscriptid != null && manuscriptid.equals(missionInfo.getManuscriptid())
                    && missionInfo.getStatus() != STATUS_DONE) {
                return true;
            }
        }
        return false;
    }

    public void clearManuscriptMission(String manuscriptid) {
        // Iterates a copy, because deleteMission removes from missions during the loop.
        Iterator<MissionInfo> it = new ArrayList<>(missions).iterator();
        while (it.hasNext()) {
            MissionInfo missionInfo = it.next();
            if (manuscriptid != null && manuscriptid.equals(missionInfo.getManuscriptid())) {
                deleteMission(missionInfo);
            }
        }
    }

    /**
     * A mission's task ended: its final status is kept, its listener told, the next one started.
     */
    public void missionEnded(MissionInfo missionInfo) {
        // The pause flag wins, a failed or cancelled status is kept, and anything else becomes
        // done. Example: running and not paused becomes done; running and paused becomes paused.
        if (missionInfo.isPaused()) {
            missionInfo.setStatus(STATUS_PAUSED);
        } else if (missionInfo.getStatus() != STATUS_FAILED && missionInfo.getStatus() != STATUS_CANCELLED) {
            missionInfo.setStatus(STATUS_DONE);
        }
        // A mission deleted while running is neither saved nor reported, but the queue still moves
        // on.
        if (!missions.contains(missionInfo)) {
            next();
            return;
        }
        save(missionInfo);
        // A paused run is saved but not reported as complete.
        if (missionInfo.getCompleteListener() != null && !missionInfo.isPaused()) {
            missionInfo.getCompleteListener().UploadComplete(missionInfo.getStatus());
        }
        next();
    }

    private void save(MissionInfo missionInfo) {
        // A mission with no stored id is not written.
        if (missionInfoDao != null && missionInfo.getId() != null) {
            missionInfoDao.update(missionInfo);
        }
    }

    /**
     * Starts the first waiting mission, unless one runs or the service is not up.
     */
    private void next() {
        if (service == null) {
            return;
        }
        for (MissionInfo missionInfo : missions) {
            // One running mission blocks the others, which keeps the service to one run at a time.
            if (missionInfo.getStatus() == STATUS_RUNNING) {
                return;
            }
        }
        // The first waiting mission in list order runs: load order after init, then order of
        // adding.
        for (MissionInfo missionInfo : missions) {
            if (missionInfo.getStatus() == STATUS_WAIT) {
                // The status is set and saved before service.run, so a call to next() made during
                // the run sees a running mission and returns.
                missionInfo.setStatus(STATUS_RUNNING);
                save(missionInfo);
                service.run(missionInfo);
                return;
            }
        }
    }

    public interface BinderListener {
        void binder();
    }
}
