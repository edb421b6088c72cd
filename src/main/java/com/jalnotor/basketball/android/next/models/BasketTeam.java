/*
 * Basketball team model whose roster is one ordered list. Indices 0-4 are the starters and 5-9 the
 * bench, and most methods depend on that order. generateTeam copies the known players stored under
 * the team's city and then fills the roster with random players. organizePositions and
 * rotateLineup rewrite the list order and each player's position, and the energy, rebound and
 * trade helpers read from the starter and bench slices.
 */
package com.jalnotor.basketball.android.next.models;

import android.content.Context;
import android.support.v4.util.ArrayMap;

import com.jalnotor.basketball.android.next.R;
import com.jalnotor.cyengine.BasketGameConsts;
import com.jalnotor.cyengine.models.SportsPlayer;
import com.jalnotor.cyengine.models.SportsTeam;
import com.jalnotor.cyengine.models.basket.BasketballPlayer;
import com.jalnotor.cyengine.tools.RandomExtension;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BasketTeam extends SportsTeam {

    public static final int STRATEGY_FASTBREAK = 1;
    public static final int STRATEGY_LONG_RANGE = 2;
    public static final int STRATEGY_REBOUND = 3;
    public static final int STRATEGY_PROTECT_PAINT = 4;
    public static final int STRATEGY_DEFENSE = 5;

    /**
     * Position value for anyone not in a starting slot 0-4; organizePositions and rotateLineup
     * assign it to bench players.
     */
    public static final int DEFAULT_POSITION = 100;

    /**
     * Order carries meaning: getStarters reads entries 0-4 and getPlayersOnBench reads entries
     * 5-9.
     */
    private List<BasketballPlayer> listPlayers = new ArrayList<>();

    //region =============================== CONSTRUCTOR

    public BasketTeam() {

    }

    public BasketTeam(String city, String name, String color) {
        this.city = city;
        this.name = name;
        this.color = color;
    }
    //endregion

    //region =============================== TEAM STUFF

    @Override
    public String getTeamCompleteName(Context context) {
        return getTeamCompleteName(context, false);
    }

    @Override
    public String getTeamCompleteName(Context context, boolean isAdjective) {
        // Format arguments are name then city; isAdjective only switches to the lowercase
        // formatter resource.
        int stringRes = R.string.team_name_formatter;

        if (isAdjective) {
            stringRes = R.string.team_name_formatter_lower;
        }

        return context.getString(
                stringRes,
                name,
                city);
    }

    @Override
    public void generateTeam(Context context) {
        Gson gson = new Gson();

        ArrayMap<String, List<BasketballPlayer>> listExistingPlayers = DataContainer.INSTANCE.getExistingPlayers(context);

        // If the map is missing or has no entry for this city, nothing is imported and the loop
        // below builds the whole roster randomly.
        if (listExistingPlayers != null && listExistingPlayers.containsKey(city)) {
            List<BasketballPlayer> listCityBatters = listExistingPlayers.get(city);

            if (listCityBatters != null && !listCityBatters.isEmpty()) {
                // The free agents team imports only one randomly chosen player from the city list.
                if (name.equals(FREE_AGENTS_NAME)) {
                    Collections.shuffle(listCityBatters);

                    listCityBatters = listCityBatters.subList(0, 1);
                }

                for (BasketballPlayer baseBatter : listCityBatters) {
                    // Here we copy the existing player to avoid modifying it.
                    // It can be very dangerous.
                    String playerAsJson = gson.toJson(baseBatter);
                    BasketballPlayer clonedBatter = gson.fromJson(playerAsJson, BasketballPlayer.class);

                    // Players with level 0 get a random potential from RandomExtension.nextInt(1,
                    // 5).
                    if (clonedBatter.getPlayerLevel() == 0) {
                        clonedBatter.setPotential(RandomExtension.nextInt(1, 5));
                    }

                    addNewPlayer(clonedBatter);
                }
            }
        }

        // Tops the roster up to 12 players, using the list index as the position seed; with 3
        // imported players, i runs 3..11, giving positions 3,4,0,1,2,3,4,0,1.
        for (int i = listPlayers.size(); i < 12; i++) {
            addRandomPlayer(context, i);
        }
    }

    public void addRandomPlayer(Context context, int position) {
        addRandomPlayer(context, position, BasketballPlayer.getRandomPlayerLevel());
    }

    public void addRandomPlayer(Context context, int position, int level) {
        String name = RandomExtension.getRandomElementOfList(DataContainer.INSTANCE.getListLastNames(context));
        // Maps any roster index onto a court slot 0-4; for example, index 7 becomes position 2.
        int realPosition = position % 5;
        BasketballPlayer newBatter = BasketballPlayer.Companion.generatePlayer(name, realPosition, level);

        addNewPlayer(newBatter);
    }

    @Override
    public BasketballPlayer getPlayerById(String id) {
        for (BasketballPlayer baseBatter : listPlayers) {
            // Case-insensitive id match; returns the first hit, or null when no player matches.
            if (baseBatter.getId().equalsIgnoreCase(id)) {
                return baseBatter;
            }
        }

        return null;
    }

    @Override
    public BasketballPlayer getPlayerByName(String name) {
        for (BasketballPlayer baseBatter : listPlayers) {
            if (baseBatter.getName().equalsIgnoreCase(name)) {
                return baseBatter;
            }
        }

        return null;
    }

    @Override
    public void addNewPlayer(SportsPlayer newPlayer) {
        // Throws ClassCastException for any non-BasketballPlayer. The team id is stamped before
        // adding, and duplicates are not checked.
        BasketballPlayer basketballPlayer = (BasketballPlayer) newPlayer;
        basketballPlayer.setTeamId(getId());

        listPlayers.add(basketballPlayer);
    }

    public void removePlayerById(String playerId) {
        BasketballPlayer player = getPlayerById(playerId);

        if (player != null) {
            listPlayers.remove(player);
        }
    }

    /**
     * Candidate pool: the shooter, unless the shot was a three, plus the first five roster entries
     * except the shooter, compared by reference. Shuffling then taking index 0 picks uniformly
     * from that pool. With fewer than five players, getStarters throws.
     */
    public BasketballPlayer getRebounder(BasketballPlayer player, boolean isInThreePoint) {
        List<BasketballPlayer> listRebounder = new ArrayList<>();

        if (player != null && !isInThreePoint) {
            listRebounder.add(player);
        }

        for (int i = 0; i < getStarters().size(); i++) {
            if (player != null) {
                if (listPlayers.get(i) != player) {
                    listRebounder.add(listPlayers.get(i));
                }
            } else {
                listRebounder.add(listPlayers.get(i));
            }
        }

        Collections.shuffle(listRebounder);

        return listRebounder.isEmpty() ? null : listRebounder.get(0);
    }

    public void releasePlayer(BasketballPlayer basketballPlayer) {
        removePlayerById(basketballPlayer.getId());
    }

    /**
     * Walks the list in order, giving the first five their index as both current and original
     * position and everyone after them DEFAULT_POSITION. For example, a player at index 2 holding
     * position 4 is set to 2. The list is re-sorted with POSITION_COMPARATOR only when something
     * changed, and the return value reports whether it did.
     */
    public boolean organizePositions() {
        boolean hasChanged = false;
        int position = 0;

        for (BasketballPlayer player : listPlayers) {
            if (position >= 5 && player.getCurrentPosition() != DEFAULT_POSITION) {
                player.setCurrentPosition(DEFAULT_POSITION);
                player.setOriginalPosition(DEFAULT_POSITION);

                hasChanged = true;
            } else if (position < 5 && player.getCurrentPosition() != position) {
                player.setCurrentPosition(position);
                player.setOriginalPosition(position);

                hasChanged = true;
            }

            position++;
        }

        if (hasChanged) {
            Collections.sort(listPlayers, BasketballPlayer.Companion.getPOSITION_COMPARATOR());
        }

        return hasChanged;
    }

    /**
     * After sorting by LINEUP_COMPARATOR, the first player for each preferred position 0-4 starts
     * and everyone else goes to the bench. If fewer than five distinct preferred positions exist,
     * the lineup part is shorter than five and getStarters will include bench players. A preferred
     * position outside 0-4 throws ArrayIndexOutOfBoundsException.
     */
    public void rotateLineup(boolean reorder) {
        Collections.sort(listPlayers, BasketballPlayer.Companion.getLINEUP_COMPARATOR());

        boolean[] arrayPositionFilled = new boolean[5];

        for (int i = 0; i < arrayPositionFilled.length; i++) {
            arrayPositionFilled[i] = false;
        }

        List<BasketballPlayer> listNewLineup = new ArrayList<>();
        List<BasketballPlayer> listPlayerOnBench = new ArrayList<>();

        for (BasketballPlayer player : listPlayers) {
            if (!arrayPositionFilled[player.getPreferedPosition()]) {
                arrayPositionFilled[player.getPreferedPosition()] = true;
                listNewLineup.add(player);

                player.setCurrentPosition(player.getPreferedPosition());

            } else {
                listPlayerOnBench.add(player);

                player.setCurrentPosition(DEFAULT_POSITION);
            }
        }

        // Rebuilds the roster as lineup followed by bench, so index order matches the new current
        // positions.
        listPlayers = new ArrayList<>(listNewLineup);
        listPlayers.addAll(listPlayerOnBench);
    }

    public void manageCourtAndBenchEnergy() {
        // On each call there is a 75% chance that every starter loses 1 energy and, independently,
        // a 10% chance that each bench player gains 1.
        if (Math.random() < 0.75) {
            for (BasketballPlayer starter : getStarters()) {
                starter.addOrRemoveEnergy(-1);
            }
        }

        if (Math.random() < 0.10) {
            for (BasketballPlayer reserve : getPlayersOnBench()) {
                reserve.addOrRemoveEnergy(1);
            }
        }
    }

    public BasketballPlayer getBatterForTrade() {
        // A rated, non-rookie player that can be traded
        for (int i = listPlayers.size() - 1; i >= 0; i--) {
            BasketballPlayer basketballPlayer = listPlayers.get(i);

            double tradeTreshold = 75;

            if (basketballPlayer.getPlayerLevel() > 0 && basketballPlayer.getPlayerRating() > tradeTreshold) {
                return basketballPlayer;
            }
        }

        //If every can't be sold, pick the last one
        return listPlayers.get(listPlayers.size() - 1);
    }

    public void upgradeTeamAfterSeason(boolean seasonHasEnded) {
        for (BasketballPlayer basketballPlayer : getListPlayers()) {
            // The flag chooses between the full end-of-season update and evolvePlayerIfNeeded for
            // every player.
            if (seasonHasEnded) {
                basketballPlayer.updatePlayerAfterSeason();
            } else {
                basketballPlayer.evolvePlayerIfNeeded();
            }
        }
    }

    public void removeWorstPlayersFromTeam() {
        if (listPlayers.size() > BasketGameConsts.MAX_PLAYERS_COUNT) {
            // Sorting a copy leaves the roster order, and so the starters and bench, untouched.
            List<BasketballPlayer> listCopyBatters = new ArrayList<>(listPlayers);

            Collections.sort(listCopyBatters, BasketballPlayer.Companion.getEFFICIENCY_COMPARATOR());
            Collections.reverse(listCopyBatters);

            // Removes exactly two players per call, those last in EFFICIENCY_COMPARATOR order,
            // even when the roster exceeds the cap by more than two.
            listPlayers.remove(listCopyBatters.get(0));
            listPlayers.remove(listCopyBatters.get(1));
        }
    }
    //endregion

    //region =============================== GETTER/SETTER

    public List<BasketballPlayer> getListPlayers() {
        // Returns the live list, so changes made by callers alter the roster directly.
        return listPlayers;
    }

    public void setListPlayers(List<BasketballPlayer> listPlayers) {
        this.listPlayers = listPlayers;
    }

    public List<BasketballPlayer> getStarters() {
        // Returns a view of entries 0-4, not a copy. It throws IndexOutOfBoundsException with
        // fewer than five players, and a structural change to listPlayers invalidates a view
        // already obtained.
        return listPlayers.subList(0, 5);
    }

    public List<BasketballPlayer> getPlayersOnBench() {
        // Covers only entries 5-9, so players beyond index 9 are neither starters nor bench; it
        // needs at least ten players.
        return listPlayers.subList(5, 10);
    }

    public void resetToOriginalPositions() {
        for (BasketballPlayer baseBatter : listPlayers) {
            // Restores the positions that organizePositions saved; rotateLineup changes only the
            // current position, so this undoes it.
            baseBatter.setCurrentPosition(baseBatter.getOriginalPosition());
        }

    }
    //endregion
}
