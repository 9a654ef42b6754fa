/*
 * Handles the album delete response for the photo named in the event. The dialog closes in every
 * case. On success the stored user is updated and the first grid entry whose URL matches is
 * removed.
 */
package com.renrato.superpei.features.person;

import com.renrato.superpei.database.UserAction;
import com.renrato.superpei.event.DeleteImgEvent;
import com.renrato.superpei.features.auth.repo.UserRepo;
import com.renrato.superpei.util.ToastUtil;

import rx.Subscriber;

/**
 * 相册删除成功：保存用户，从网格中去掉这张图片
 */
class DeleteImgSubscriber extends Subscriber<UserRepo> {
    private final ChangeUserInfoFragment fragment;
    private final DeleteImgEvent event;

    DeleteImgSubscriber(ChangeUserInfoFragment fragment, DeleteImgEvent event) {
        this.fragment = fragment;
        this.event = event;
    }

    @Override
    public void onNext(UserRepo repo) {
        fragment.deleteDialog.dismiss();
        if (repo.getCode() == 0) {
            UserAction.saveUser(repo.getData().getUser());
            // Stops before the last entry, which is the add tile. With three photos plus the tile,
            // size is 4 and i runs 0 to 2. If nothing matches, the list stays as it was, but it is
            // still redrawn.
            for (int i = 0; i < fragment.imgModels.size() - 1; i++) {
                if (fragment.imgModels.get(i).getUrl().equals(event.imgName)) {
                    fragment.imgModels.remove(i);
                    break;
                }
            }
            fragment.imgAdapter.notifyDataSetChanged();
        } else {
            ToastUtil.show(fragment.getActivity(), "删除失败");
        }
    }

    @Override
    public void onError(Throwable e) {
        fragment.deleteDialog.dismiss();
        ToastUtil.show(fragment.getActivity(), "删除失败");
    }

    @Override
    public void onCompleted() {
    }
}
