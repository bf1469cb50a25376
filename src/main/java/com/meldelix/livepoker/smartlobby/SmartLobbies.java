/*
 * Builds lobby card and icon views from a tree of SmartLobbyItem nodes, and supplies a fixed
 * default tree. Each view builder maps the item's string name to a SmartLobbyName through
 * findName. It drops the item when there is no match or when LobbyActivity reports the card
 * unavailable. Otherwise it attaches a SmartLobbyClickListener, texts, a badge count and any
 * feature art. The context is cast to LobbyActivity, so callers must pass that activity.
 */
package com.meldelix.livepoker.smartlobby;

import android.content.Context;
import android.view.View;

import com.meldelix.livepoker.presentation.LobbyActivity;
import com.meldelix.livepoker.smartlobby.views.SmartLobbyCardView;
import com.meldelix.livepoker.smartlobby.views.SmartLobbyIconView;

public class SmartLobbies {
    public static final String POKER_GAMES = "poker_games";
    public static final String POKER_WITH_PURPLE_BACKGROUND_CARD = "poker_with_purple_background_card";
    public static final String TOURNAMENTS = "tournaments";
    public static final String TOURNEY_AND_MORE = "tourney_and_more";

    public static final String MINI_GAMES = "mini_games";
    public static final String UPDATED_MINI_GAMES = "updated_mini_games";

    public static final String EXTRAS = "extras";

    public static final String SOCIAL = "social";

    public static final String PLAYNOW = "playnow";
    public static final String HOLDEM = "holdem";

    public static final String SITNGO = "sitngo";
    public static final String SITNGO_WITH_PURPLE_BACKGROUND_CARD = "sitngo_with_purple_background_card";
    public static final String SHOOTOUTS = "shootouts";
    public static final String ONE_ON_ONE = "1on1";

    public static final String JUMP = "jump";

    public static final String HILO = "hilo";
    public static final String SCRATCHERS = "scratchers";

    public static final String DIVIDER = "divider";

    public static final String SLOTS = "slots";
    public static final String BLACKJACK = "blackjack";
    public static final String CASINO_SLOTS = "casino_slots";

    /**
     * Returns the first SmartLobbyName in declaration order whose matchesResourceName accepts the
     * string, so the earlier value wins when two match; an unmatched name yields NONE, never null,
     * which callers test to skip the item.
     */
    public static SmartLobbyName findName(String name) {
        // does a linear scan over all the values in the enum
        for (int i = 0; i < SmartLobbyName.values().length; i++) {
            if (SmartLobbyName.values()[i].matchesResourceName(name)) {
                return SmartLobbyName.values()[i];
            }
        }

        return SmartLobbyName.NONE;
    }

    public static SmartLobbyCardView createCardView(Context context,
            SmartLobbyItem item)
    {

        SmartLobbyCardView result = null;
        SmartLobbyName name = findName(item.getName());

        if (name == SmartLobbyName.NONE) {
            return null;
        }

        // Counts only available direct children; for a leaf this is 0.
        int visibleCount = item.countVisible((LobbyActivity) context);

        // A group with no available child is hidden, and a group with exactly one is replaced by
        // that child's card. For example, POKER_GAMES whose only available child is HOLDEM yields
        // the HOLDEM card, with HOLDEM's texts, icon and badge.
        if (item.hasChildren()) {
            if (visibleCount == 0) {
                return null;
            }

            if (visibleCount == 1) {
                return createCardView(context,
                        item.firstVisibleChild((LobbyActivity) context));
            }
        }

        // The item's own name is checked as well, so a group with two or more available children
        // is still hidden when its own card is unavailable.
        if (!((LobbyActivity) context).isCardAvailable(name)) {
            return null;
        }

        // Here visibleCount is 0 for a leaf and at least 2 for a group, so the badge flag marks
        // multi-child groups; the last flag records whether a feature is attached.
        View.OnClickListener listener = createClickListener(context, name, item, true,
                visibleCount > 0, item.getFeature() != null);

        // A resource id of 0 means the value has no text, and the card receives null instead of a
        // string lookup.
        String toptext =
                name.getTopTextRes() == 0 ? null : context.getString(name.getTopTextRes());
        String bottomtext =
                name.getBottomTextRes() == 0 ? null : context
                        .getString(name.getBottomTextRes());

        result = new SmartLobbyCardView(context, toptext,
                bottomtext, name.getIconRes(), item);

        SmartLobbyFeature feature = item.getFeature();
        if (feature != null)
        {
            result.setFeatureView(feature.getTopText(),
                    feature.getBottomText(), feature.getPriority(),
                    feature.getCount(),
                    feature.getDrawable(context.getResources()),
                    feature.getPressedDrawable(context.getResources()));
        }

        if (listener != null) {
            result.setOnClickListener(listener);
        }

        result.setBadgeNumber(item.getBadgeNumber(context));

        return result;
    }

    /**
     * Builds the same card as createCardView and switches it to lit mode; when src is an existing
     * card, its feature visibility is copied. Returns null whenever createCardView does.
     */
    public static SmartLobbyCardView createLitCardView(Context context,
            SmartLobbyItem item, View src)
    {
        SmartLobbyCardView card = createCardView(context, item);
        if (card == null) {
            return null;
        }

        if (src instanceof SmartLobbyCardView) {
            card.setFeatureVisibility(((SmartLobbyCardView) src)
                    .getFeatureVisibility());
        }
        card.setLitMode();

        return card;
    }

    /**
     * Returns null for any other context because the listener forwards clicks by casting its
     * context to LobbyActivity.
     */
    private static View.OnClickListener createClickListener(Context context,
            SmartLobbyName name, SmartLobbyItem item, boolean expanded,
            boolean has_badges, boolean has_flag)
    {
        if (context instanceof LobbyActivity) {
            return new SmartLobbyClickListener(context, name, item, expanded,
                    has_badges, has_flag);
        } else {
            return null;
        }
    }

    /**
     * Unlike createCardView, this neither collapses single-child groups nor hides empty ones, and
     * it uses the icon text and selected-icon resources. The listener is not expanded, its badge
     * flag is set when the item has any children, and its feature flag comes from shouldGlow.
     */
    public static SmartLobbyIconView createIconView(Context context,
            SmartLobbyItem item, boolean shouldGlow,
            boolean locationZeroZeroDotPng)
    {

        SmartLobbyIconView result = null;
        SmartLobbyName name = findName(item.getName());

        if (name == SmartLobbyName.NONE) {
            return null;
        }

        LobbyActivity activity = (LobbyActivity) context;
        if (!activity.isCardAvailable(name)) {
            return null;
        }

        boolean has_children =  item.hasChildren();

        View.OnClickListener listener = createClickListener(context, name, item, false,
                has_children, shouldGlow);

        String text =
                name.getIconTextRes() == 0 ? null : context.getString(name.getIconTextRes());
        result = new SmartLobbyIconView(context,
                text, name.getSelectedIconRes());

        if (listener != null) {
            result.setOnClickListener(listener);
        }

        result.setBadgeNumber(item.getBadgeNumber(context));

        SmartLobbyFeature feature = item.getFeature();
        // With a feature, the icon drawable is always replaced by the feature drawable; a feature
        // badge built from the disabled drawable and the maximum count is added only when
        // locationZeroZeroDotPng is true.
        if (feature != null) {
            if (locationZeroZeroDotPng)
            {
                result.setFeatureBadge(feature.getDisabledDrawable(context
                        .getResources()), feature.getMaxCount());
            }
            result.setIconDrawable(feature.getFeatureDrawable(context
                    .getResources()));
        }

        return result;
    }

    /**
     * Entries that appear both at top level and inside a group are separate instances, so each one
     * gets its own parent link. Each group's feature id is the ordinal of a SmartLobbyName value,
     * so reordering that enum changes the stored id.
     */
    public static SmartLobbyConfig createDefaultLobby()
    {
        SmartLobbyItem[] cards = {
                new SmartLobbyItem(
                        PLAYNOW),
                new SmartLobbyItem(HOLDEM),
                new SmartLobbyItem(POKER_GAMES, new SmartLobbyFeature(SmartLobbyName.SHOOTOUTS.ordinal(), null),
                        new SmartLobbyItem(HOLDEM),
                        new SmartLobbyItem(JUMP),
                        new SmartLobbyItem(ONE_ON_ONE),
                        new SmartLobbyItem(SHOOTOUTS),
                        new SmartLobbyItem(SITNGO)),
                new SmartLobbyItem(MINI_GAMES,
                        new SmartLobbyFeature(SmartLobbyName.SCRATCHERS.ordinal(), null),
                        new SmartLobbyItem(BLACKJACK),
                        new SmartLobbyItem(HILO),
                        new SmartLobbyItem(SLOTS),
                        new SmartLobbyItem(SCRATCHERS)),
                new SmartLobbyItem(BLACKJACK),
                new SmartLobbyItem(SLOTS) };

        return new SmartLobbyConfig (cards);
    }
}
