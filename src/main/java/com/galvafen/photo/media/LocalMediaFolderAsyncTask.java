/*
 * Filters a list of media folders off the main thread and hands the result to nextAction.
 * doInBackground drops folders that have no images or whose path contains the cache segment. In
 * each remaining folder it removes images whose path is empty, lies under that segment or no
 * longer exists on disk, then refreshes the cover path and count. mergeSelectMedias then renumbers
 * the selection kept in mediaFolders and copies those numbers onto images with matching paths.
 * onPostExecute stores the filtered list as the new mediaFolders before calling back.
 */
package com.galvafen.photo.media;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.galvafen.caltaren.base.ActionUtils;
import com.galvafen.caltaren.base.interfaces.OnNextAction;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;

/**
 * AsyncTask for batch validate the data source
 */

public class LocalMediaFolderAsyncTask extends AsyncTask<List<LocalMediaFolder>, Void, List<LocalMediaFolder>> {
    /**
     * Receives the filtered list in onPostExecute through ActionUtils.next.
     */
    private OnNextAction<List<LocalMediaFolder>> nextAction;
    /**
     * Replaced by the result in onPostExecute, after which allSelectMedias and getMediaFolders
     * read the filtered list.
     */
    private List<LocalMediaFolder> mediaFolders;

    /**
     * mediaFolders are the previous run's folders, whose selection mergeSelectMedias carries over;
     * null when there is none.
     */
    public LocalMediaFolderAsyncTask(OnNextAction<List<LocalMediaFolder>> nextAction, List<LocalMediaFolder> mediaFolders) {
        this.nextAction = nextAction;
        this.mediaFolders = mediaFolders;
    }

    @Override
    protected List<LocalMediaFolder> doInBackground(List<LocalMediaFolder>... folderList) {
        // Only the first argument is used; it is pruned in place and the same list object is
        // returned.
        List<LocalMediaFolder> folders = folderList[0];
        // An empty list skips both pruning and the selection merge and is returned as is.
        if (!folders.isEmpty()) {
            Iterator<LocalMediaFolder> folderIterator = folders.iterator();
            while (folderIterator.hasNext()) {
                LocalMediaFolder nextFolder = folderIterator.next();

                List<LocalMedia> images = nextFolder.getImages();
                if (images == null || images.isEmpty()) {
                    // Removing through the iterator avoids ConcurrentModificationException;
                    // folders with a null or empty image list are dropped entirely.
                    folderIterator.remove();
                    continue;
                }
                // A folder whose own path contains the cache segment is dropped even if it holds
                // images.
                if (!TextUtils.isEmpty(nextFolder.getPath()) && nextFolder.getPath().contains("/galvafen/miao/cache") ) {
                    folderIterator.remove();
                    continue;
                }
                Iterator<LocalMedia> imageIterator = images.iterator();
                while (imageIterator.hasNext()) {
                    LocalMedia nextImage = imageIterator.next();

                    String imagePath = nextImage.getPath();
                    // An image survives only if all three checks pass; any failure falls through
                    // to the remove below.
                    if (!TextUtils.isEmpty(imagePath) && !imagePath.contains("/galvafen/miao/cache") && new File(imagePath).exists()) {
                        continue;
                    }
                    imageIterator.remove();
                }
                // If every image was pruned, the folder is kept with a count of 0 and its earlier
                // cover path.
                if (!images.isEmpty()) {
                    nextFolder.setFirstImagePath(images.get(0).getPath());
                }

                nextFolder.setImageNum(images.size());
            }

            // 已选中的媒体文件同步
            mergeSelectMedias(folders);
        }

        return folders;
    }



    @Override
    protected void onPostExecute(List<LocalMediaFolder> imageFolders) {
        // Stores the filtered list so that getMediaFolders and allSelectMedias reflect this run.
        mediaFolders = imageFolders;
        ActionUtils.next(nextAction, imageFolders);


    }

    /**
     * Example: selected A=1, B=2, C=3 and B's file is gone, so A becomes 1 and C becomes 2; any
     * image in folders whose path equals A's or C's then takes that number, and unmatched images
     * keep their own num.
     */
    private void mergeSelectMedias(List<LocalMediaFolder> folders){
        List<LocalMedia> localMedia=allSelectMedias();
        //重新对其进行编号
        List<LocalMedia> newLocalMedia=new ArrayList<>();
        int num=1;
        // Walks in ascending num order from allSelectMedias, so the new numbers have no gaps and
        // keep the old order.
        for (int i = 0; i < localMedia.size(); i++) {
            LocalMedia media=localMedia.get(i);
            File file=new File(media.getPath());
            if(file.exists()){
                media.setNum(num);
                newLocalMedia.add(media);
                num++;
            }
        }
        //同步
        for (LocalMediaFolder folder : folders) {
            List<LocalMedia> images = folder.getImages();
            for (LocalMedia media : images) {
                for (int i = 0; i < newLocalMedia.size(); i++) {
                    String path=newLocalMedia.get(i).getPath();
                    if(Objects.equals(media.getPath(),path)){
                        media.setNum(newLocalMedia.get(i).getNum());
                    }
                }
            }
        }

    }
    /**
     * Collect all selected images
     * @return the selected images sorted by their number
     */
    public List<LocalMedia> allSelectMedias(){
        // A set, so the same object found in two folders is collected once.
        Set<LocalMedia> allSelectedMedias = new HashSet<>();
        // Until the first onPostExecute these are the folders given to the constructor; with none
        // the result is empty.
        if(mediaFolders!=null) {
            for (LocalMediaFolder folder : mediaFolders) {

                List<LocalMedia> images = folder.getImages();
                for (LocalMedia image : images) {
                    // Any num above zero marks an image as selected.
                    if (image.getNum() > 0) {
                        allSelectedMedias.add(image);
                    }
                }
            }
        }
        ArrayList<LocalMedia> localMedia=new ArrayList<>(allSelectedMedias);
        //sort the data from 1，2 to n,20....
       Collections.sort(localMedia, (o1, o2) -> o1.getNum() - o2.getNum());
        return localMedia;
    }

    /**
     * Before onPostExecute this returns the list given to the constructor.
     */
    public List<LocalMediaFolder> getMediaFolders() {
        return mediaFolders;
    }


}
