/*
 * Shows a team's name and logo above a grid of persona messages read from Realm, and reacts when
 * one of those messages is tapped. onViewCreated opens a Realm and registers the fragment as its
 * change listener, deletes old persona samples, then looks up the team from the arguments in the
 * current season and calls updateUi to build the list and adapter. After that, every Realm change
 * refreshes the adapter through onChange, and onDestroyView removes the listeners and closes the
 * Realm. A tap either opens BillyActivity for the message's game score, or shows the author's
 * biography in a dialog, with the author found from a letter inside the author id.
 */
package com.jalnotor.basketball.android.next.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jalnotor.basketball.android.next.R;
import com.jalnotor.basketball.android.next.activities.BillyActivity;
import com.jalnotor.basketball.android.next.adapters.PersonaAdapter;
import com.jalnotor.basketball.android.next.interfaces.IPersonaListener;
import com.jalnotor.basketball.android.next.models.BasketTeam;
import com.jalnotor.basketball.android.next.models.BasketballSeason;
import com.jalnotor.basketball.android.next.models.DataContainer;
import com.jalnotor.basketball.android.next.models.realm.RealmGuardian;
import com.jalnotor.cyengine.models.realm.PersonaMessage;
import com.jalnotor.cyengine.persona.PersonaCommentator;

import github.nisrulz.recyclerviewhelper.RVHItemDividerDecoration;

import io.realm.Realm;
import io.realm.RealmChangeListener;

import java.util.List;
import java.util.Locale;

public class TeamPersonaFragment extends SportsFragment implements RealmChangeListener<Realm>, IPersonaListener {

    private static final String AT_FORMATTER = "@%s";

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.teamLogo)
    ImageView teamLogo;

    @BindView(R.id.teamName)
    TextView teamName;

    /**
     * selectedTeam and adapter stay null when the arguments carry no team id or no season is
     * loaded, because updateUi is then never called.
     */
    private BasketTeam selectedTeam;
    private PersonaAdapter adapter;
    private Realm realm;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_team_persona;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The Realm opened here must stay open until onDestroyView closes it, since onChange and
        // the adapter's messages depend on it.
        realm = RealmGuardian.getRealm();
        realm.addChangeListener(this);

        RealmGuardian.deleteOldPersonaSamples(realm);

        // Without an "ARGS_TEAM_ID" entry nothing is bound, so the header stays empty and the list
        // has no adapter.
        if (getArguments().containsKey("ARGS_TEAM_ID")) {
            // On récupère l'identifiant de l'équipe
            String teamId = getArguments().getString("ARGS_TEAM_ID");
            // Puis on récupère la saison en cours
            BasketballSeason currentSeason = DataContainer.INSTANCE.getSeason();
            // When no season is loaded the method returns before updateUi, so the header and list
            // stay empty, while the Realm listener stays registered until onDestroyView.
            if (currentSeason == null) {
                return;
            }
            selectedTeam = currentSeason.getTeamById(teamId);
            updateUi(currentSeason);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Listeners are removed before close so that no callback reaches a fragment whose views
        // are destroyed; removeAllChangeListeners drops every listener on this Realm instance, not
        // only this fragment.
        realm.removeAllChangeListeners();
        realm.close();
    }

    @Override
    public void onChange(Realm element) {
        // The null check covers changes that arrive when updateUi never ran, since the adapter is
        // created only there.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private void updateUi(BasketballSeason season) {
        teamName.setText(selectedTeam.getTeamCompleteName(getContext()));

        // getLogo returns an index into the shared table of logo drawables, not a drawable id.
        int logo = DataContainer.INSTANCE.getListTeamLogos()[selectedTeam.getLogo()];
        teamLogo.setImageResource(logo);
        // MULTIPLY tints the logo's background with the team colour: white parts take the team
        // colour and dark parts stay dark.
        teamLogo.getBackground().setColorFilter(selectedTeam.getColorAsInt(), PorterDuff.Mode.MULTIPLY);

        List<PersonaMessage> listMessages = RealmGuardian.getPersonnaMessages(realm);
        // Nested scrolling is turned off so the list does not scroll on its own when it sits
        // inside a scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.addItemDecoration(new RVHItemDividerDecoration(getContext(), 1));
        // The column count comes from an integer resource, so it can differ between screen
        // configurations.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getActivity(), getResources().getInteger(R.integer.grid_columns_count));
        recyclerView.setLayoutManager(layoutManager);
        adapter = new PersonaAdapter(this, listMessages);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Listener du click sur un PersonaView
     *
     * @param message Le message sur lequel l'utilisateur a cliqué
     */
    @Override
    public void onPersonaMessageClick(PersonaMessage message) {
        // Si le message a un article de Billy
        if (message.hasBillyArticle()) {
            // On ouvre la page des articles
            String gameScoreId = message.getGameScoreId();
            // The game score id is passed under "INTENT_GAMESCORE_ID" so BillyActivity can show
            // the articles for that game.
            Intent intent = new Intent(getContext(), BillyActivity.class);
            intent.putExtra("INTENT_GAMESCORE_ID", gameScoreId);
            startActivity(intent);
        }
        // Sinon, on ouvre la biographie de son auteur
        else {
            displayUserBiography(message);
        }
    }

    /**
     * Ouvre une popin contenant la description d'un persona
     *
     * @param message Le message dont on affiche l'auteur
     */
    private void displayUserBiography(PersonaMessage message) {
        // On récupère son auteur
        String authorId = message.getAuthorId();
        PersonaCommentator commentator = null;

        // The letter is replaced by "0" and the rest is read as a number, for example "c12"
        // becomes "012" and gives 12, and "j7" gives 7. Because contains is used, the first
        // matching letter in the order c, j, a decides the lookup. An id whose other characters
        // are not digits makes Integer.valueOf throw NumberFormatException.
        if (authorId.contains("c")) {
            int realId = Integer.valueOf(authorId.replace("c", String.valueOf(0)));
            commentator = DataContainer.INSTANCE.getPersonaEngine(getContext()).getCommentatorById(realId);
        } else if (authorId.contains("j")) {
            int realId = Integer.valueOf(authorId.replace("j", String.valueOf(0)));
            commentator = DataContainer.INSTANCE.getPersonaEngine(getContext()).getJournalistById(realId);
        } else if (authorId.contains("a")) {
            int realId = Integer.valueOf(authorId.replace("a", String.valueOf(0)));
            commentator = DataContainer.INSTANCE.getPersonaEngine(getContext()).getAnalystById(realId);
        }

        // When no letter matched (for example a fan id starting with "f") or the lookup returned
        // null, no dialog is shown.
        if (commentator != null) {
            displayCommentatorBio(message, commentator);
        }
    }

    private void displayCommentatorBio(PersonaMessage message, PersonaCommentator commentator) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // The layout is inflated without a parent because the dialog provides its own container
        // when setView is called.
        View dialogView = inflater.inflate(R.layout.dialog_persona_biography, null);

        TextView authorTextView = (TextView) dialogView.findViewById(R.id.personaAuthor);
        // Locale.US keeps the formatting the same whatever the device language is.
        authorTextView.setText(String.format(Locale.US, AT_FORMATTER, commentator.name));

        TextView biographyTextView = (TextView) dialogView.findViewById(R.id.personaBio);
        biographyTextView.setText(commentator.bio);

        ImageView authorImageView = (ImageView) dialogView.findViewById(R.id.personaImage);
        authorImageView.setImageResource(getPersonaAvatar(message.getAuthorId()));

        builder.setView(dialogView);

        Dialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Retourne la bonne image pour un authorId
     *
     * @param authorId L'authorId auquel on souhaite obtenir une image
     * @return La resource de l'image à utiliser
     */
    private int getPersonaAvatar(String authorId) {
        // Only the first character is checked here, unlike the contains checks in
        // displayUserBiography; any id not starting with c, j or f, including analyst ids starting
        // with "a", gets the analysis image.
        if (authorId.startsWith("c")) {
            return R.drawable.persona_commentator;
        }
        if (authorId.startsWith("j")) {
            return R.drawable.persona_reporter;
        }
        if (authorId.startsWith("f")) {
            return R.drawable.persona_fan;
        }
        return R.drawable.persona_analysis;
    }
}
