/*
 * Lists every locally stored user from Realm. A row opens that user's detail screen, the add
 * button opens a new-customer input screen, and a row's own button marks that user as the one in
 * use. Both screens are started with the same request code, and returning from either reloads the
 * list whatever the result. Marking runs as an async Realm transaction, and the list is rebuilt
 * when it commits.
 */
package com.brinoren.frag;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.brinoren.R;
import com.brinoren.act.MainAct;
import com.brinoren.adapter.CustomAdapter;
import com.brinoren.constant.FragmentName;
import com.brinoren.constant.Key;
import com.brinoren.constant.Tag;
import com.brinoren.realm.UserRO;

import io.realm.Realm;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * The main user and the customers. The check makes one of them the selected (used) user.
 */
public class UserListFrag extends CommonFrag {
    private static final int REQ_USER = 1;

    private ListView mListView;
    /**
     * Detached copies from Realm, so changes in the database show only after loadUsers reads them
     * again; positions here match the adapter's rows.
     */
    private List<UserRO> mUsers;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_user_list, container, false);
        mListView = (ListView) view.findViewById(R.id.list_user);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Intent intent = new Intent(getActivity(), MainAct.class);
                intent.putExtra(Key.FRAGMENT_NAME.value(), FragmentName.USER_DETAIL);
                // The detail screen gets the user by its seq, not by list position.
                intent.putExtra(Key.PARAM_DATA.value(), mUsers.get(position).getSeq());
                startActivityForResult(intent, REQ_USER);
            }
        });
        view.findViewById(R.id.btn_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MainAct.class);
                intent.putExtra(Key.FRAGMENT_NAME.value(), FragmentName.USER_INPUT);
                intent.putExtra(Key.IS_CUSTOMER.value(), true);
                startActivityForResult(intent, REQ_USER);
            }
        });
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initialize();
    }

    @Override
    protected void initialize() {
        initializeActionBar();
        loadUsers();
    }

    private void loadUsers() {
        // Reads all users with no sort order given, and replaces both the list and the adapter
        // each time.
        mUsers = getRealm().copyFromRealm(getRealm().where(UserRO.class).findAll());
        CustomAdapter<UserRO> adapter = new CustomAdapter<>(getActivity(), R.layout.item_user, mUsers);
        adapter.setOnViewClickListener(new CustomAdapter.OnViewClickListener() {
            @Override
            public void onClick(View v, Object object) {
                // The clicked row's item arrives as an Object and is cast back to the UserRO it
                // was built from.
                selectUser(((UserRO) object).getSeq());
            }
        });
        mListView.setAdapter(adapter);
    }

    private void selectUser(final int seq) {
        getRealm().executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                for (UserRO user : realm.where(UserRO.class).findAll()) {
                    // Every user is rewritten: the one with the matching seq becomes used and all
                    // others are cleared, so at most one is marked if seqs are unique. For
                    // example, with users 1, 2 and 3 and seq 2, only user 2 ends up used.
                    user.setUsed(user.getSeq() == seq);
                }
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                loadUsers();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result code is not checked, so even a cancelled detail or input screen triggers a
        // reload.
        if (requestCode == REQ_USER) {
            loadUsers();
        }
    }

    @Override
    protected void initializeActionBar() {
        Activity act = getActivity();
        if (act != null && act instanceof MainAct) {
            ((MainAct) act).initializeActionBar(R.color.c_00b4d5, R.drawable.arrow_left1, getString(R.string.title_user_detail), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (StringUtils.equals(Tag.ACTION_BAR_LEFT_BUTTON.value(), String.valueOf(v.getTag()))) {
                        getActivity().finish();
                    }
                }
            });
        }
    }
}
