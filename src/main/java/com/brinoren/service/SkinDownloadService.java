/*
 * Uploads skin photos from a started Android service through one background worker that drains a
 * queue of RequestItem values. An UPLOAD_IMAGE intent carries a serialized RequestItem that
 * uploadImage queues before making sure the worker runs; START_SERVICE or the null intent of a
 * sticky restart only makes sure it runs. The worker hands each item to MainApi.insertSkinPhoto,
 * deletes the item's local file on result code 2000, and otherwise passes it to checkRetryCount,
 * which re-queues it until its retry limit and then deletes the file. onDestroy clears
 * isUploadAlive and interrupts the worker to end it.
 */
package com.brinoren.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.brinoren.item.RequestItem;
import com.brinoren.network.Api;
import com.brinoren.network.MainApi;
import com.brinoren.util.DLog;

import java.io.IOException;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.StringUtils;

public class SkinDownloadService extends Service
{
    public static final String START_SERVICE = "com.brinoren.service.SkinDownloadService.action.START_SERVICE";
    public static final String UPLOAD_IMAGE = "com.brinoren.service.SkinDownloadService.action.UPLOAD_IMAGE";

    /**
     * Created once on first need and kept; checkUploadThread starts it when isUploadAlive is
     * false.
     */
    private Thread mUploadThread;
    /**
     * Unbounded, so put never blocks the caller, which is the main thread for a new upload.
     */
    private final BlockingQueue<RequestItem> mUploadQueue = new LinkedBlockingQueue<RequestItem>();
    /**
     * Loop condition for the worker; set true before the thread starts and false on interrupt or
     * in onDestroy.
     */
    private boolean isUploadAlive = false;

    private Runnable mUploadRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            // Each pass hands at most one item to the upload call and then pauses, so uploads are
            // submitted one by one from this single thread.
            while (isUploadAlive)
            {
                try
                {
                    // Blocks until an item is queued; an interrupt while waiting lands in the
                    // outer catch and ends the loop.
                    final RequestItem requestItem = mUploadQueue.take();

                    if (requestItem != null)
                    {
                        DLog.simple("Upload Start");
                        try
                        {
                            MainApi.getInstance().insertSkinPhoto(requestItem, new Api.OnResultListener()
                            {
                                @Override
                                public void onResponse(String code, Object object)
                                {
                                    // Only code 2000 counts as success, and only then is the local
                                    // file removed; any other code is treated as a failed attempt.
                                    if ("2000".equals(code))
                                    {
                                        DLog.simple("Upload Success");

                                        try
                                        {
                                            FileUtils.forceDelete(requestItem.getDstFile());
                                        }
                                        catch (IOException ioException)
                                        {
                                            DLog.printStackTrace(ioException);
                                        }
                                    }
                                    else
                                    {
                                        DLog.simple("Upload Fail", code);
                                        checkRetryCount(requestItem, SkinDownloadService.UPLOAD_IMAGE);

                                    }
                                }

                                @Override
                                public void onFailure(Throwable e)
                                {
                                    DLog.simple("Upload Fail");
                                    checkRetryCount(requestItem, SkinDownloadService.UPLOAD_IMAGE);
                                }
                            });
                        }
                        catch (Exception ex)
                        {
                            // A throw from the call itself is handled like a failed response, so
                            // the item still gets its retry.
                            checkRetryCount(requestItem, SkinDownloadService.UPLOAD_IMAGE);

                        }
                    }
                    else
                    {
                        DLog.simple("requestItem is null");
                    }

                    // Half-second pause between items; an interrupt here also ends the loop.
                    Thread.sleep(500);
                }
                catch (InterruptedException e)
                {
                    DLog.simple("InterruptedException");
                    // Clearing the flag is what stops the loop, since the interrupt alone would
                    // not.
                    isUploadAlive = false;
                }
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent)
    {
        return null;
    }

    @Override
    public void onDestroy()
    {
        // Ends the worker, which is blocked on take, so it does not outlive the service.
        isUploadAlive = false;
        if (mUploadThread != null)
        {
            mUploadThread.interrupt();
        }
        super.onDestroy();
    }

    /**
     * START_STICKY asks Android to recreate the service after it is killed, redelivering a null
     * intent, which the final branch treats like START_SERVICE so the worker restarts.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        if(intent != null)
        {
            if (StringUtils.equals(START_SERVICE, intent.getAction()))
            {
                initialize();
            }
            else if (StringUtils.equals(UPLOAD_IMAGE, intent.getAction()))
            {
                // The extra key must match the one the sender used; an intent without it is
                // ignored.
                final RequestItem requestItem = (RequestItem) intent.getSerializableExtra("RequestItem");

                if (requestItem != null)
                {
                    uploadImage(requestItem);
                }
            }
        }
        else
        {
            initialize();
        }

        return START_STICKY;
    }

    private void initialize()
    {
        checkUploadThread();
    }

    private void checkUploadThread()
    {
        DLog.simple("check UploadThread");

        // The flag is set before start so the loop condition already holds when run begins.
        if (!isUploadAlive)
        {
            DLog.simple("UploadThread wad dead");

            isUploadAlive = true;
            if (mUploadThread == null)
            {
                DLog.simple("UploadThread is null");
                DLog.simple("Create to UploadThread");
                mUploadThread = new Thread(mUploadRunnable);
            }

            mUploadThread.start();
        }
    }

    /**
     * Example with a limit of 3 and a starting count of 0: failures raise the count to 1, 2 and 3,
     * re-queuing each time; the fourth failure finds 3 >= 3 and deletes the file, so the item is
     * tried four times. A limit of 0 deletes on the first failure.
     */
    private void checkRetryCount(RequestItem requestItem, String actionName)
    {
        if (requestItem != null)
        {
            final int maxCount = requestItem.getMaxRetryCount();
            final int retryCount = requestItem.getRetryCount();

            // Out of retries: drop the pending file
            if (maxCount == 0 || retryCount >= maxCount)
            {
                try
                {
                    FileUtils.forceDelete(requestItem.getDstFile());
                }
                catch (IOException ioException)
                {
                }

                return;
            }

            // The count is raised on the same object before it is re-queued, so the next failure
            // sees the new value.
            requestItem.setRetryCount(retryCount + 1);

            DLog.simple("checkRetryCount", "maxCount::" + maxCount, "retryCount::" + requestItem.getRetryCount());

            try
            {
                // Only the upload action re-queues; for any other name the count rises but the
                // item is dropped.
                if (UPLOAD_IMAGE.equalsIgnoreCase(actionName))
                {
                    mUploadQueue.put(requestItem);
                }
            }
            catch (InterruptedException ie)
            {
            }
        }
    }

    private void uploadImage(RequestItem requestItem)
    {
        try
        {
            // Queued before the worker check so the item waits in the queue even if the thread is
            // only now starting.
            mUploadQueue.put(requestItem);

            checkUploadThread();
        }
        catch (InterruptedException ie)
        {
        }
    }
}
