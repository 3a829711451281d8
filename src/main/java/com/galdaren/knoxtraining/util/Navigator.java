/*
 * Drives screen changes through the activity's framework fragment manager. Each screen's fragment
 * goes into the fragment container and onto the back stack under its Screen tag. Every show method
 * goes through showFragment, which also stores the screen id and refreshes the action bar's group
 * visibility. findTopFragment relies on each back stack entry having the same name as its
 * fragment's tag; navigateBack and syncCurrentScreen use it to find the screen left on top after a
 * pop. currentScreenId changes only in showFragment and syncCurrentScreen.
 */
package com.galdaren.knoxtraining.util;

import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import com.galdaren.knoxtraining.R;
import com.galdaren.knoxtraining.activities.KnoxActivity;
import com.galdaren.knoxtraining.api.data.MainData;
import com.galdaren.knoxtraining.api.data.Section;
import com.galdaren.knoxtraining.api.data.Session;
import com.galdaren.knoxtraining.enums.Screen;
import com.galdaren.knoxtraining.fragments.ActionPlansFragment;
import com.galdaren.knoxtraining.fragments.ActionTasksFragment;
import com.galdaren.knoxtraining.fragments.ActionVideosFragment;
import com.galdaren.knoxtraining.fragments.ChapterVideosFragment;
import com.galdaren.knoxtraining.fragments.CurriculumFragment;
import com.galdaren.knoxtraining.fragments.DetailsFragment;
import com.galdaren.knoxtraining.fragments.VideoListFragment;

public class Navigator {

    /**
     * Starts at 0, which is the id of Screen.HOME, until a screen is shown.
     */
    private int currentScreenId;

    /**
     * A null name with the inclusive flag pops every entry, so the next showFragment adds its
     * fragment rather than replacing one.
     */
    public void clearBackStack( FragmentActivity activity) {
        FragmentManager fragmentManager = activity.getFragmentManager();
        fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    public void showHome(KnoxActivity activity) {
        showFragment(activity, VideoListFragment.newInstance(), Screen.HOME);
    }

    public void showFragment(KnoxActivity activity, Fragment fragment, Screen screen) {
        FragmentManager fragmentManager = activity.getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        int stackCount = fragmentManager.getBackStackEntryCount();
        // On an empty back stack the fragment is added; after that, each new fragment replaces
        // whatever is in the container, and the replaced fragment comes back when its entry is
        // popped.
        if (stackCount > 0) {
            fragmentTransaction.replace(R.id.fragment, fragment, screen.getTag());
        } else {
            fragmentTransaction.add(R.id.fragment, fragment, screen.getTag());
        }
        // Giving the entry the same name as the fragment's tag is what lets findTopFragment look
        // the fragment up from the top entry.
        fragmentTransaction.addToBackStack(screen.getTag());
        fragmentTransaction.commit();
        // Runs the commit now, so the back stack and current fragment are up to date before the
        // screen id and the action bar are updated.
        fragmentManager.executePendingTransactions();
        currentScreenId = screen.getId();
        activity.getKnoxActionBar().updateGroupVisibility();

    }

    public void showDetails(KnoxActivity activity, MainData.VideosEntity video) {
        // The action bar's favorite state is set from the video before the details screen is
        // shown.
        activity.getKnoxActionBar().setFavoriteState(video.isFavorite());
        showFragment(activity, DetailsFragment.newInstance(video), Screen.DETAILS);
    }

    public void showActionPlans(KnoxActivity activity, Section section) {
        showFragment(activity, ActionPlansFragment.forSection(section), Screen.ACTION_PLANS);
    }

    public void showActionTasks(KnoxActivity activity, Section section, boolean tasks) {
        showFragment(activity, ActionTasksFragment.forSection(section, tasks), Screen.ACTION_TASKS);
    }

    public void showSessionActionPlans(KnoxActivity activity, Session session) {
        showFragment(activity, ActionPlansFragment.forSession(session), Screen.ACTION_PLANS);
    }

    public void showChapterVideos(KnoxActivity activity, Long curriculumId) {
        showFragment(activity, ChapterVideosFragment.newInstance(curriculumId), Screen.CHAPTER_VIDEOS);
    }

    public Fragment getCurrentFragment(FragmentActivity activity) {
        return findTopFragment(activity, null, 0);
    }

    public void showVideoUpdatePrompt(KnoxActivity activity) {
        // Home is shown first so that, on confirmation, getCurrentFragment can find the video list
        // and call fetchVideos; if any other fragment is on top, nothing is fetched.
        showFragment(activity, VideoListFragment.newInstance(), Screen.HOME);
        new AlertDialog.Builder(activity)
                .setMessage(R.string.dialog_update_video)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // Looked up again on click because the top fragment may have changed while
                        // the dialog was open.
                        Fragment currentFragment = getCurrentFragment(activity);
                        if (currentFragment instanceof VideoListFragment) {
                            ((VideoListFragment) currentFragment).fetchVideos();
                        }

                    }
                })
                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).show();
    }


    public void showActionVideos(KnoxActivity activity, Section section) {
    showFragment(activity, ActionVideosFragment.newInstance(section), Screen.ACTION_VIDEOS);
  }

  public void showCurriculum(KnoxActivity activity, Long parentId) {
    showFragment(activity, CurriculumFragment.forParent(parentId), Screen.CURRICULUM);
  }

    public int getCurrentScreenId(){
        return currentScreenId;
    }

    public boolean navigateBack(KnoxActivity activity) {

        FragmentManager fragmentManager = activity.getFragmentManager();
        // Example: with entries HOME, CURRICULUM and DETAILS, count is 3, so the DETAILS fragment
        // is removed in its own transaction and its entry popped, leaving CURRICULUM on top.
        int count = fragmentManager.getBackStackEntryCount();

        // At one entry or fewer nothing is popped, and false tells the caller that the back press
        // was not handled here.
        if (count > 1) {
            Fragment f = findTopFragment(activity, fragmentManager, count);
            fragmentManager.beginTransaction().remove(f).commit();
            fragmentManager.popBackStackImmediate();
            // After the pop, the id and the side menu selection come from the fragment now on top,
            // because the stored id still names the screen that was removed.
            syncCurrentScreen(activity);
            activity.getKnoxActionBar().updateGroupVisibility();
            return true;
        }
        return false;

    }




    /**
     * Callers pass either a manager with its entry count, or null, in which case both are read
     * from the activity. The fragment is found through the top entry's name; null comes back when
     * the stack is empty or no fragment has that tag.
     */
    private Fragment findTopFragment(FragmentActivity activity, FragmentManager fm, int count) {

        if (fm == null) {
            fm = activity.getFragmentManager();
            count = fm.getBackStackEntryCount();
        }
        if (count > 0) {
            FragmentManager.BackStackEntry backEntry = fm.getBackStackEntryAt(count - 1);
            String tag = backEntry.getName();
            return fm.findFragmentByTag(tag);
        }
        return null;

    }


    private void syncCurrentScreen(KnoxActivity activity) {
        Fragment f = getCurrentFragment(activity);
        if (f != null) {
            // A tag that maps to no Screen leaves the side menu and currentScreenId unchanged.
            Screen screen = Screen.fromTag(f.getTag());
            if (screen != null) {
                activity.getSideMenu().selectSection(screen);
                currentScreenId = screen.getId();
            }
        }
    }



}
