/*
 * Wires SocialLikeFragment from an AppComponent: Builder requires the parent, the constructor
 * builds a chain of providers once, and inject hands the fragment an image loader and a view
 * model. The social repository and data format service are fetched from AppComponent only when a
 * use case or transformer is actually built. The transformer and the view model are each created
 * at most once per component instance, so every fragment injected by the same component receives
 * the same view model.
 */
package com.eldelin.expressions.injection.social.likes;

import com.eldelin.expressions.domain.services.DataFormatService;
import com.eldelin.expressions.domain.socials.SocialRepository;
import com.eldelin.expressions.domain.socials.likes.GetLikesUsecase;
import com.eldelin.expressions.domain.socials.likes.GetLikesUsecase_Factory;
import com.eldelin.expressions.injection.AppComponent;
import com.eldelin.expressions.presentation.socials.likes.SocialLikeFragment;
import com.eldelin.expressions.presentation.socials.likes.SocialLikeFragment_MembersInjector;
import com.eldelin.expressions.presentation.socials.likes.SocialLikeViewModel;
import com.eldelin.expressions.presentation.socials.likes.SocialLikeViewModelImpl;
import com.eldelin.expressions.presentation.socials.likes.SocialLikeViewModelImpl_Factory;
import com.eldelin.expressions.presentation.socials.likes.transformers.SocialLikeTransformer;
import com.eldelin.expressions.presentation.socials.likes.transformers.SocialLikeTransformerImpl;
import com.eldelin.expressions.presentation.socials.likes.transformers.SocialLikeTransformerImpl_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerSocialLikeComponent implements SocialLikeComponent {
  /**
   * Reads AppComponent.socialRepository() on each get(); within this class it is consumed only by
   * the GetLikesUsecase factory.
   */
  private Provider<SocialRepository> socialRepositoryProvider;

  private Provider<GetLikesUsecase> getLikesUsecaseProvider;

  private Provider<DataFormatService> dataFormatterServiceProvider;

  private Provider<SocialLikeTransformerImpl> socialLikeTransformerImplProvider;

  private Provider<SocialLikeTransformer> providesTransformerProvider;

  private Provider<SocialLikeViewModelImpl> socialLikeViewModelImplProvider;

  private Provider<SocialLikeViewModel> providesViewModelProvider;

  /**
   * Kept beside the providers because injectSocialLikeFragment reads the image loader from it
   * directly on every injection.
   */
  private AppComponent appComponent;

  private DaggerSocialLikeComponent(Builder builder) {
    this.appComponent = builder.appComponent;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.socialRepositoryProvider = new SocialRepositoryProvider(builder.appComponent);
    this.getLikesUsecaseProvider = GetLikesUsecase_Factory.create(socialRepositoryProvider);
    this.dataFormatterServiceProvider = new DataFormatServiceProvider(builder.appComponent);
    this.socialLikeTransformerImplProvider =
        SocialLikeTransformerImpl_Factory.create(dataFormatterServiceProvider);
    // DoubleCheck memoizes: the first get() builds a SocialLikeTransformerImpl and later calls
    // return that same object for this component's lifetime.
    this.providesTransformerProvider =
        DoubleCheck.provider((Provider) socialLikeTransformerImplProvider);
    this.socialLikeViewModelImplProvider =
        SocialLikeViewModelImpl_Factory.create(
            getLikesUsecaseProvider, providesTransformerProvider);
    // With the view model cached here, the use case and transformer are pulled only on the first
    // get(); injecting two fragments yields one SocialLikeViewModelImpl.
    this.providesViewModelProvider =
        DoubleCheck.provider((Provider) socialLikeViewModelImplProvider);
  }

  @Override
  public void inject(SocialLikeFragment socialLikeFragment) {
    injectSocialLikeFragment(socialLikeFragment);
  }

  private SocialLikeFragment injectSocialLikeFragment(SocialLikeFragment instance) {
    // The image loader is set first, so a null from AppComponent throws NullPointerException
    // before the view model is assigned, leaving the fragment partly injected.
    SocialLikeFragment_MembersInjector.injectImageLoader(
        instance, Preconditions.checkNotNull(appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method"));
    SocialLikeFragment_MembersInjector.injectViewModel(
        instance, providesViewModelProvider.get());
    return instance;
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    public SocialLikeComponent build() {
      // Every provider created in initialize reads from the parent, so building without it is
      // refused here; passing null to appComponent(...) already fails earlier.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSocialLikeComponent(this);
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * No caching: each get() asks AppComponent again and turns a null into NullPointerException with
   * the message shown.
   */
  private static class DataFormatServiceProvider implements Provider<DataFormatService> {
    private final AppComponent appComponent;

    DataFormatServiceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public DataFormatService get() {
      return Preconditions.checkNotNull(appComponent.dataFormatterService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class SocialRepositoryProvider implements Provider<SocialRepository> {
    private final AppComponent appComponent;

    SocialRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SocialRepository get() {
      return Preconditions.checkNotNull(appComponent.socialRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
