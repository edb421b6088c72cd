/*
 * Shows persona messages as rows with an "@author" line, HTML-rendered text, an author image and
 * an optional read button. The adapter keeps the caller's list itself rather than a copy, and
 * getItem reads it both for binding and for clicks. One click listener per row is set when the
 * holder is created, and it forwards the message at the row's current position to the
 * IPersonaListener.
 */
package com.jalnotor.basketball.android.next.adapters;

import android.support.annotation.DrawableRes;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalnotor.basketball.android.next.R;
import com.jalnotor.basketball.android.next.interfaces.IPersonaListener;
import com.jalnotor.cyengine.models.realm.PersonaMessage;

import java.util.List;
import java.util.Locale;

public class PersonaAdapter extends RecyclerView.Adapter<PersonaAdapter.ViewHolder> {

    private static final String AT_FORMATTER = "@%s";
    private IPersonaListener listener;
    private List<PersonaMessage> listMessages;

    public PersonaAdapter(IPersonaListener listener, List<PersonaMessage> listMessages) {
        this.listener = listener;
        this.listMessages = listMessages;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_persona, parent, false);

        final ViewHolder holder = new ViewHolder(v);

        // Set once per holder rather than on each bind; because it reads the holder's position,
        // rebinding the row needs no new listener.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    // The position is read at click time, so the message passed matches the row's
                    // current place in the list. A row being removed has none and is ignored.
                    listener.onPersonaMessageClick(getItem(holder.getAdapterPosition()));
                }
            }
        });

        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        PersonaMessage message = getItem(position);
        // For example, an author "Coach" shows as "@Coach".
        holder.personaAuthor.setText(String.format(Locale.US, AT_FORMATTER, message.getAuthor()));
        holder.personaMessage.setText(Html.fromHtml(message.getContent()));
        int authorImage = getAuthorImage(message);
        holder.personaImage.setImageResource(authorImage);

        // Both branches are needed because holders are reused; without GONE, a recycled row could
        // keep the button of an earlier message.
        if (message.hasBillyArticle()) {
            holder.personaReadButton.setVisibility(View.VISIBLE);
        } else {
            holder.personaReadButton.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return listMessages.size();
    }

    public PersonaMessage getItem(int position) {
        return listMessages.get(position);
    }

    @DrawableRes
    public int getAuthorImage(PersonaMessage message) {
        String authoId = message.getAuthorId();

        return authoId.startsWith("c") ? R.drawable.persona_commentator :
                authoId.startsWith("j") ? R.drawable.persona_reporter :
                        authoId.startsWith("f") ? R.drawable.persona_fan :
                                R.drawable.persona_analysis;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.personaAuthor)
        TextView personaAuthor;
        @BindView(R.id.personaReadButton)
        TextView personaReadButton;
        @BindView(R.id.personaMessage)
        TextView personaMessage;
        @BindView(R.id.personaImage)
        ImageView personaImage;

        public ViewHolder(View v) {
            super(v);

            ButterKnife.bind(this, v);
        }

    }

}
