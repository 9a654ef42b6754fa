/*
 * Handles the add-photo response. It dismisses uploadDialog, and on success saves the returned
 * user and shows the new image in the grid.
 */
package com.renrato.superpei.features.person;

import com.renrato.superpei.database.User;
import com.renrato.superpei.database.UserAction;
import com.renrato.superpei.features.auth.repo.UserRepo;
import com.renrato.superpei.features.person.model.ImgModel;
import com.renrato.superpei.util.ToastUtil;

import rx.Subscriber;

/**
 * 相册添加成功：保存用户，把新图片插在“添加”格之前
 */
class ImgUploadSubscriber extends Subscriber<UserRepo> {
    private final ChangeUserInfoFragment fragment;

    ImgUploadSubscriber(ChangeUserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNext(UserRepo repo) {
        fragment.uploadDialog.dismiss();
        if (repo.getCode() == 0) {
            User user = repo.getData().getUser();
            UserAction.saveUser(user);
            // Takes the new image to be the last entry of the returned user's image list.
            String url = user.getImageviewList().get(user.getImageviewList().size() - 1).getImgUrl();
            // Inserting at size-1 keeps the add tile last. With two photos plus the tile, size is
            // 3, so the photo goes to index 2 and the tile moves to 3.
            fragment.imgModels.add(fragment.imgModels.size() - 1, new ImgModel(url, null));
            fragment.imgAdapter.notifyDataSetChanged();
        } else {
            ToastUtil.show(fragment.getActivity(), "上传失败");
        }
    }

    @Override
    public void onError(Throwable e) {
        fragment.uploadDialog.dismiss();
        ToastUtil.show(fragment.getActivity(), "上传失败");
    }

    @Override
    public void onCompleted() {
    }
}
