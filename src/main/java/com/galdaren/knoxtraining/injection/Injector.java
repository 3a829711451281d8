/*
 * Declares one inject overload per target type (two views, two activities, eight fragments and one
 * service); each fills that target's dependency fields on the object passed in.
 */
package com.galdaren.knoxtraining.injection;

import com.galdaren.knoxtraining.activities.KnoxActivity;
import com.galdaren.knoxtraining.activities.LoginActivity;
import com.galdaren.knoxtraining.fragments.ActionPlansFragment;
import com.galdaren.knoxtraining.fragments.ActionTasksFragment;
import com.galdaren.knoxtraining.fragments.CurriculumFragment;
import com.galdaren.knoxtraining.fragments.DetailsFragment;
import com.galdaren.knoxtraining.fragments.FavoritesFragment;
import com.galdaren.knoxtraining.fragments.SearchFragment;
import com.galdaren.knoxtraining.fragments.SettingsFragment;
import com.galdaren.knoxtraining.fragments.VideoListFragment;
import com.galdaren.knoxtraining.services.TokenRegistrationService;
import com.galdaren.knoxtraining.views.KnoxActionBar;
import com.galdaren.knoxtraining.views.KnoxSideMenu;

/**
 * Overloads are chosen by the argument's static type at compile time, so a target held in a
 * variable of a broader type gets the overload for that type, or none.
 */
public interface Injector {

    void inject(KnoxActionBar view);

    void inject(KnoxSideMenu menu);

    void inject(KnoxActivity activity);

    void inject(LoginActivity activity);

    void inject(VideoListFragment fragment);

    void inject(DetailsFragment fragment);

    void inject(ActionPlansFragment fragment);

    void inject(ActionTasksFragment fragment);

    void inject(CurriculumFragment fragment);

    void inject(FavoritesFragment fragment);

    void inject(SearchFragment fragment);

    void inject(SettingsFragment fragment);

    void inject(TokenRegistrationService service);
}
